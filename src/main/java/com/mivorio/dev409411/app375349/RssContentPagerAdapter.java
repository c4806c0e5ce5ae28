package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorFragmentPagerAdapter {

	public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
		super(context, fm, cursor);
		this.activity = activity;
	}

	final RSSClassicContentActivity activity;

	/**
	 * Builds one page from the cursor's current row. The date label stays empty when pubdate is
	 * null, empty or unparseable, and is relative to the moment this page is created, not when it
	 * is shown.
	 */
	@Override
	public final Fragment createFragment(Cursor cursor) {
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String uri = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String contentText = RSSClassicContentActivity.getContentText(cursor);
		String s3 = "";
		String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		if (pubDate != null && !pubDate.equals("")) {
			Date date = PubDateUtils.parse(pubDate);
			Date now = new Date();
			if (date != null) {
				s3 = PubDateUtils.formatRelative(date, now);
			}
		} else {
			s3 = "";
		}
		return RSSContentFragment.newInstance(title, uri, contentText, s3, activity.contentMode);
	}
}

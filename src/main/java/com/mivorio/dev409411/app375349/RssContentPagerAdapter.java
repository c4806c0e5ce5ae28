/*
 * Builds one content fragment per cursor row for a pager. It reads the title, link and pubdate
 * columns, gets body text from the activity's static helper, and formats the date relative to now.
 * The activity's current content mode is also passed to each fragment.
 */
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

	@Override
	public final Fragment createFragment(Cursor cursor) {
		// Column indices are looked up on each call, so a missing column throws
		// IllegalArgumentException here.
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String uri = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String contentText = RSSClassicContentActivity.getContentText(cursor);
		String date = "";
		String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// A missing, empty or unparseable pubdate yields an empty date string.
		if (pubDate != null && !pubDate.equals("")) {
			Date parsed = PubDateUtils.parse(pubDate);
			Date now = new Date();
			if (parsed != null) {
				date = PubDateUtils.formatRelative(parsed, now);
			}
		} else {
			date = "";
		}
		// contentMode is read when each fragment is created and passed in as a value.
		return RSSContentFragment.newInstance(title, uri, contentText, date, activity.contentMode);
	}
}

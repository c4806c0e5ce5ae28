/*
 * Pages through the same entries as the list: it reads the link mode and start position from
 * RSSClassicActivity's extras, queries the same URI for its own cursor so page indexes match list
 * positions, and hands that cursor to RssContentPagerAdapter. Up goes through ActionBarHelper.
 */
package com.mivorio.dev409411.app375349;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entries' content, one page each, opened at the tapped entry.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
    LinkAction contentMode;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra gives ordinal 0, the first LinkAction constant.
        contentMode = LinkAction.values()[getIntent().getIntExtra(RSSClassicActivity.EXTRA_LINK_ACTION, 0)];
        cursor = getContentResolver().query(EntryColumns.entriesListUri, null, null, null, null);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        pager.setCurrentItem(getIntent().getIntExtra(RSSClassicActivity.EXTRA_POSITION, 0));
    }

    /** The entry's content when it has one, else its description. */
    static String getContentText(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // Null or empty content falls back to the description, which may itself be null.
        return content != null && content.length() > 0 ? content
                : cursor.getString(cursor.getColumnIndexOrThrow("description"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handleMenuItem is false for every item but home, so those reach the superclass.
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }
}

/*
 * Lists the feed's entries from one provider cursor that stays open until onDestroy, and asks
 * RssService to refresh the feed on every create and from the refresh menu item. A tap either
 * opens the entry's link in a browser or starts RSSClassicContentActivity with the tapped position
 * and link mode, which that screen reads back through the two extras.
 */
package com.mivorio.dev409411.app375349;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The news list: the feed's entries, newest first, refreshed from the feed URL.
 */
public class RSSClassicActivity extends SherlockActivity implements AdapterView.OnItemClickListener {
    /**
     * Read by RSSClassicContentActivity to open its pager at this list position.
     */
    static final String EXTRA_POSITION = "com.mivorio.dev409411.app375349.POSITION";
    /**
     * Carries a LinkAction ordinal; an int outside the constants' range makes the
     * LinkAction.values() lookup throw.
     */
    static final String EXTRA_LINK_ACTION = "com.mivorio.dev409411.app375349.LINK_ACTION";

    private Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_classic);
        ListView listView = (ListView) findViewById(R.id.entry_list);
        cursor = getContentResolver().query(EntryColumns.entriesListUri, null, null, null, null);
        listView.setAdapter(new EntryListAdapter(this, cursor, listView, R.layout.rss_entry_row, (byte) 0));
        listView.setOnItemClickListener(this);
        // Runs on every create, so a rotation that recreates the activity also starts a refresh.
        refresh();
    }

    /** Starts RssService on the intent's feed URL, else the app's. */
    private void refresh() {
        Uri feed = getIntent().getData();
        Intent intent = new Intent(this, RssService.class);
        // Example: a launch with a URI in its data refreshes that feed instead of the one in
        // R.string.rss_feed_url.
        intent.setData(feed != null ? feed : Uri.parse(getString(R.string.rss_feed_url)));
        startService(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.webview_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent may choose the mode; else the app's setting does.
        LinkAction action = LinkAction.values()[getIntent().getIntExtra(EXTRA_LINK_ACTION,
                getResources().getInteger(R.integer.rss_link_action))];
        if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
            // The adapter shows this same cursor, so the row at the tapped position is the tapped
            // entry.
            cursor.moveToPosition(position);
            // With no app to view the link, ActivityNotFoundException is thrown from here.
            BrowserLauncher.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
        } else {
            Intent intent = new Intent(this, RSSClassicContentActivity.class);
            intent.putExtra(EXTRA_POSITION, position);
            intent.putExtra(EXTRA_LINK_ACTION, action.ordinal());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }
}

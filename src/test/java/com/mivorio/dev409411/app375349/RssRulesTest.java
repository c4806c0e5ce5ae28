/*
 * Checks rules below the UI. These cover entry trimming in RssFeedDatabaseHelper, its schema
 * upgrade and PubDateUtils date parsing and formatting. They also cover the order
 * EntryElementBuilder gives an item's XML elements, and how LinkWebViewClient handles link schemes
 * and page-load events in RSSContentFragment. The database is set up and read with raw SQL, and
 * thumbnail files are checked on disk.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RssRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aChannelOfMoreThan200EntriesKeepsIts100NewestAndTheirFiles() throws Exception {
        SQLiteDatabase db = new RssFeedDatabaseHelper(context).getWritableDatabase();
        // In the fresh table, the two channels get ids 1 and 2.
        db.execSQL("INSERT INTO rssfeed_channel (title) VALUES ('a'), ('b')");
        List<File> files = new ArrayList<File>();
        for (int channel = 1; channel <= 2; channel++) {
            // Channel 1 gets 250 entries, above 200; channel 2 gets 150, below it.
            for (int i = 0; i < (channel == 1 ? 250 : 150); i++) {
                File file = File.createTempFile("thumb", ".png");
                files.add(file);
                ContentValues values = new ContentValues();
                values.put("channel_id", channel);
                // i sets minutes and seconds, so pubdate order follows i: i = 150 gives 00:02:30.
                values.put("pubdate", String.format("2026-01-01T00:%02d:%02dZ", i / 60, i % 60));
                // Entry i > 0 points at file i of its channel. The files list holds channel 1's
                // files at 0 to 249 and channel 2's at 250 to 399.
                if (i > 0) values.put("_data", file.getPath());
                db.insert("rssfeed_entry", null, values);
            }
        }
        // Only a new helper is built here, and the assertions show that this alone trims channel
        // 1.
        new RssFeedDatabaseHelper(context);
        try (Cursor kept = db.rawQuery("SELECT MIN(pubdate), COUNT(*) FROM rssfeed_entry WHERE channel_id=1", null)) {
            kept.moveToFirst();
            // The 100 newest of 250 are i = 150 to 249, so the oldest kept is 00:02:30.
            assertEquals("2026-01-01T00:02:30Z", kept.getString(0));
            assertEquals(100, kept.getInt(1));
        }
        assertEquals(150, count(db, "rssfeed_entry WHERE channel_id=2"));
        // File 149 belonged to a deleted entry and is removed. File 150 belongs to a kept one.
        // File 250 is channel 2's and untouched.
        assertFalse(files.get(149).exists());
        assertTrue(files.get(150).exists());
        assertTrue(files.get(250).exists());
    }

    static int count(SQLiteDatabase db, String from) {
        // from is appended directly into the SQL, so callers pass a table name with an optional
        // WHERE clause.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + from, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void anUpgradeFromVersion1AddsMediaLinkAndKeepsTheRowsAnotherStartsEmpty() {
        // Builds by hand a version-1 database file whose entry table has no media_link column.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("rssfeed.db"), null);
        old.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT)");
        old.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,"
                + "description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,"
                + "has_been_read boolean,_data TEXT)");
        old.execSQL("INSERT INTO rssfeed_entry (title) VALUES ('kept')");
        old.setVersion(1);
        old.close();

        RssFeedDatabaseHelper helper = new RssFeedDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The upgrade from version 1 keeps the existing row, with the new column null.
        assertEquals(1, count(db, "rssfeed_entry WHERE media_link IS NULL AND title='kept'"));
        // Upgrading from version 0 leaves the entry table empty.
        helper.onUpgrade(db, 0, 2);
        assertEquals(0, count(db, "rssfeed_entry"));
    }

    @Test
    public void datesAreReadInTheirStoredRfc822AndIso8601Forms() {
        // Five spellings of one instant: 11:30 at +0100 or +01:00 is 10:30Z, and milliseconds drop
        // out of the formatted form.
        String[] forms = {"2026-12-16T10:30:00Z", "Wed, 16 Dec 2026 10:30:00 GMT", "Wed, 16 Dec 2026 11:30:00 +0100",
                "2026-12-16T11:30:00+01:00", "2026-12-16T10:30:00.000Z"};
        for (String form : forms) {
            assertEquals(form, "2026-12-16T10:30:00Z", PubDateUtils.format(PubDateUtils.parse(form)));
        }
        // Text in no known form parses to null.
        assertNull(PubDateUtils.parse("yesterday"));
    }

    @Test
    public void anEntryBecomesItsXmlElementsInTheirFixedOrder() throws Exception {
        String feed = "<rss><channel><item><guid>g1</guid><title>T</title><description>&lt;b&gt;D&lt;/b&gt;</description>"
                + "<link>L</link><category>&lt;i&gt;news&lt;/i&gt;</category><enclosure url='U' type='audio/mpeg'/>"
                + "</item></channel></rss>";
        List<RssItem> items = new ArrayList<RssItem>();
        RssService.parse(new ByteArrayInputStream(feed.getBytes("UTF-8")), items);

        List<XmlElement> plain = new ArrayList<XmlElement>();
        // The three flags differ between the two calls. With this set, category text loses its
        // HTML tags.
        new EntryElementBuilder().addEntryElements((ArrayList) plain, items.get(0), false, true, false);
        String[] expected = {"CHARACTER title T", "CHARACTER link L", "CHARACTER description <b>D</b>", "TAG item null",
                "TAG enclosure null", "CHARACTER guid g1", "CHARACTER category news"};
        assertArrayEquals(expected, describe(plain));
        // Attributes form one flat array of name, value pairs.
        assertArrayEquals(new String[] {"url", "U", "type", "audio/mpeg"}, plain.get(4).attributes);

        List<XmlElement> full = new ArrayList<XmlElement>();
        new EntryElementBuilder().addEntryElements((ArrayList) full, items.get(0), true, false, true);
        // With the other flags, category keeps its HTML, a url element follows, and nine elements
        // result.
        assertEquals("CHARACTER category <i>news</i>", describe(full)[6]);
        assertEquals("CHARACTER url U", describe(full)[7]);
        assertEquals(9, full.size());
    }

    static String[] describe(List<XmlElement> elements) {
        String[] described = new String[elements.size()];
        for (int i = 0; i < described.length; i++) {
            XmlElement element = elements.get(i);
            described[i] = element.type + " " + element.tag + " " + element.text;
        }
        return described;
    }

    @Test
    public void pageLinksOpenAppsTappedWebLinksTheBrowserAndOthersStay() {
        FragmentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
        RSSContentFragment fragment = RSSContentFragment.newInstance("T", "http://localhost/1", "<p>C</p>", "", LinkAction.SHOW_RSS_CONTENT);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.pager, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        WebView webView = (WebView) fragment.getView().findViewById(R.id.content_webview);
        // The test calls the client installed on the page's WebView directly.
        LinkWebViewClient client = (LinkWebViewClient) shadowOf(webView).getWebViewClient();

        // tel opens the dialler; mailto and geo open a VIEW intent.
        String[][] links = {{"tel:1", Intent.ACTION_DIAL}, {"mailto:a@b.c", Intent.ACTION_VIEW}, {"geo:1,2", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            client.shouldOverrideUrlLoading(webView, link[0]);
            assertEquals(link[1], shadowOf(activity).getNextStartedActivity().getAction());
        }
        client.shouldOverrideUrlLoading(webView, "http://localhost/2");
        // A web link with no hit-test result stays in the WebView and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://localhost/2", shadowOf(webView).getLastLoadedUrl());
        // An anchor hit-test result stands for a user's tap on a link, so the next web link goes
        // out as an intent.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        client.shouldOverrideUrlLoading(webView, "http://localhost/3");
        assertEquals("http://localhost/3", shadowOf(activity).getNextStartedActivity().getDataString());

        client.onPageStarted(webView, "http://localhost/3", null);
        // Page start sets the fragment's loading flag and shows the progress view; page finish
        // hides it.
        assertTrue(fragment.loading);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.content_progress).getVisibility());
        client.onPageFinished(webView, "http://localhost/3");
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.content_progress).getVisibility());
    }
}

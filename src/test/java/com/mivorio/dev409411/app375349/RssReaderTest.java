/*
 * Runs the feed reader end to end. A local HttpServer serves RSS, Atom, truncated and ad-hoc feeds
 * from an in-memory map. The list activity starts with a feed URI as its data, and each service it
 * starts is run inline, followed by a main looper idle. Assertions read the content provider's
 * channels and entries, the list rows, the content pager's fragments, toasts and started intents.
 * AsyncTasks run on the calling thread, so their work is finished before any assertion.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RssReaderTest {
    /**
     * Two items. The first has an escaped HTML title and description and a media thumbnail whose
     * THUMB placeholder is replaced by the served PNG's URL. The second has content:encoded, an
     * audio enclosure and a +0000 offset date.
     */
    static final String RSS = "<?xml version='1.0'?><rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'"
            + " xmlns:content='http://purl.org/rss/1.0/modules/content/'><channel><title>Local news</title>"
            + "<link>http://localhost/</link><image><title>Logo</title><url>http://localhost/logo.png</url></image>"
            + "<item><title>First &lt;b&gt;story&lt;/b&gt;</title><link>http://localhost/1</link>"
            + "<description>&lt;p&gt;The first story.&lt;/p&gt;</description><pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate>"
            + "<media:thumbnail url='THUMB'/></item>"
            + "<item><title>Second story</title><link>http://localhost/2</link><description>Second story</description>"
            + "<content:encoded><![CDATA[<p>Full text</p>]]></content:encoded><pubDate>Wed, 16 Dec 2026 09:00:00 +0000</pubDate>"
            + "<enclosure url='http://localhost/2.mp3' type='audio/mpeg' length='1'/></item></channel></rss>";
    /**
     * One Atom entry with a summary, HTML content and a +01:00 timestamp, which the first test
     * expects stored in UTC an hour earlier.
     */
    static final String ATOM = "<?xml version='1.0'?><feed xmlns='http://www.w3.org/2005/Atom'><title>Atom news</title>"
            + "<link href='http://localhost/atom'/><entry><title>Third story</title><link href='http://localhost/3'/>"
            + "<summary>Short</summary><content type='html'>&lt;p&gt;Long&lt;/p&gt;</content>"
            + "<published>2026-12-16T11:30:00+01:00</published></entry></feed>";

    private HttpServer server;
    /**
     * Request path to response body; the handler answers a missing path with 404.
     */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The app's default feed icon serves as the thumbnail, so a real PNG is downloaded.
        try (InputStream png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.rss_feed_default)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            png.transferTo(out);
            files.put("/thumb.png", out.toByteArray());
        }
        files.put("/rss.xml", RSS.replace("THUMB", url("/thumb.png")).getBytes("UTF-8"));
        files.put("/atom.xml", ATOM.getBytes("UTF-8"));
        files.put("/broken.xml", "<rss><channel><title>Cut".getBytes("UTF-8"));
        // Runs every AsyncTask synchronously on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** Starts the list on that feed and runs the refresh service that it starts. */
    static ActivityController<RSSClassicActivity> list(String feed, Integer linkAction) {
        // The feed URL travels as the intent's data.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(feed));
        if (linkAction != null) {
            intent.putExtra(RSSClassicActivity.EXTRA_LINK_ACTION, linkAction);
        }
        ActivityController<RSSClassicActivity> controller = Robolectric.buildActivity(RSSClassicActivity.class, intent).setup();
        runServices();
        return controller;
    }

    static void runServices() {
        // Drains the started services one at a time. Services started while one is handled are
        // picked up too. onHandleIntent is called directly on the test thread.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The refresh item, then the service it starts. */
    static void refresh(RSSClassicActivity activity) {
        // A menu item carrying R.id.refresh stands in for the user tapping Refresh.
        activity.onOptionsItemSelected(new ActionMenuItem(activity, 0, R.id.refresh, 0, 0, "Refresh"));
        runServices();
    }

    Cursor entries() {
        return resolver.query(EntryColumns.entriesListUri, null, null, null, null);
    }

    static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // Returns null for a hidden view, so tests can assert that a field is not shown.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void refreshStoresTheChannelAndNewItemsOnceWithTheirThumbnails() {
        // The RSS feed is fetched twice and the Atom feed once; each list() start triggers one
        // refresh.
        refresh(list(url("/rss.xml"), null).get());
        list(url("/atom.xml"), null);
        // A channel and an item with no link are known by their titles.
        files.put("/bare.xml", "<channel><title>Bare</title><item><title>No link</title></item></channel>".getBytes());
        RSSClassicActivity bare = list(url("/bare.xml"), null).get();
        refresh(bare);
        refresh(bare);
        // No toast, so every refresh succeeded.
        assertNull(ShadowToast.getLatestToast());
        // Four rows: two RSS, one Atom and one bare. Repeated refreshes add no duplicates, and the
        // list shows entries from every channel.
        assertEquals(4, ((ListView) bare.findViewById(R.id.entry_list)).getCount());

        // Sorting by _id gives the order the channels were stored in.
        try (Cursor channels = resolver.query(ChannelColumns.channelsUri, null, null, null, "_id")) {
            assertEquals(3, channels.getCount());
            channels.moveToFirst();
            assertEquals("Local news", text(channels, "title"));
            channels.moveToNext();
            assertEquals("http://localhost/atom", text(channels, "link"));
        }
        try (Cursor cursor = entries()) {
            // Entries come newest first: the Atom entry, then the second RSS item, then the first.
            cursor.moveToFirst();
            assertEquals("Third story", text(cursor, "title"));
            assertEquals("http://localhost/3", text(cursor, "link"));
            // 11:30 at +01:00 is stored as 10:30 UTC.
            assertEquals("2026-12-16T10:30:00Z", text(cursor, "pubdate"));
            assertEquals("<p>Long</p>", text(cursor, "content"));
            assertEquals("Short", text(cursor, "summary"));
            cursor.moveToNext();
            assertEquals("<p>Full text</p>", text(cursor, "content"));
            assertEquals("http://localhost/2.mp3", text(cursor, "media_link"));
            // The second item has no media thumbnail, so no thumb is stored.
            assertNull(text(cursor, "thumb"));
            cursor.moveToNext();
            // The summary loses the HTML tags, while content keeps the unescaped HTML.
            assertEquals("The first story.", text(cursor, "summary"));
            assertEquals("<p>The first story.</p>", text(cursor, "content"));
            // _data holds the path of the downloaded thumbnail, inside the app's cache directory.
            File thumb = new File(text(cursor, "_data"));
            assertTrue(thumb.getPath(), thumb.isFile());
            assertTrue(thumb.getPath().contains("/Android/data/com.mivorio.dev409411.app375349/cache/"));
        }
    }

    @Test
    public void anUnreachableOrBrokenFeedShowsAToastAndStoresNothing() {
        // Port 1 has no listener, so the first fetch fails to connect; broken.xml is truncated
        // XML.
        for (String feed : new String[] {"http://localhost:1/feed.xml", url("/broken.xml")}) {
            // Resetting ensures the asserted toast comes from this feed.
            ShadowToast.reset();
            list(feed, null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The feed could not be refreshed"));
            try (Cursor cursor = entries()) {
                assertEquals(0, cursor.getCount());
            }
        }
    }

    @Test
    public void theListShowsEachEntryNewestFirstAndKeepsItsTopEntryOnTop() {
        ActivityController<RSSClassicActivity> controller = list(url("/rss.xml"), null);
        ListView listView = (ListView) controller.get().findViewById(R.id.entry_list);
        // Child 0 is the newer second item.
        View second = listView.getChildAt(0);
        View first = listView.getChildAt(1);
        assertEquals("Second story", text(second, R.id.entry_title));
        // Its description equals its title.
        assertNull("a summary equal to the title is hidden", text(second, R.id.entry_description));
        assertEquals("First story", text(first, R.id.entry_title));
        assertEquals("The first story.", text(first, R.id.entry_description));
        assertTrue(text(first, R.id.entry_date).length() > 0);
        ImageView noThumb = (ImageView) second.findViewById(R.id.thumbnail);
        // Without a thumbnail the row shows the default feed icon; the first item shows its
        // downloaded image instead.
        assertEquals(R.drawable.rss_feed_default, shadowOf(noThumb.getDrawable()).getCreatedFromResId());
        ImageView thumb = (ImageView) first.findViewById(R.id.thumbnail);
        assertNotEquals(R.drawable.rss_feed_default, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // Enough entries to scroll, then a newer one at the head of the feed.
        StringBuilder more = new StringBuilder();
        // Ten older items, so the list has enough rows to scroll.
        for (int day = 10; day < 20; day++) {
            more.append("<item><title>Old ").append(day).append("</title><link>http://localhost/old").append(day)
                    .append("</link><pubDate>").append(day).append(" Nov 2026 10:00:00 GMT</pubDate></item>");
        }
        files.put("/rss.xml", RSS.replace("</channel>", more + "</channel>").getBytes());
        refresh(controller.get());
        // Adding older entries leaves the top row unchanged.
        assertEquals("Second story", text(listView.getChildAt(0), R.id.entry_title));
        // The new first item is dated later than the second story.
        files.put("/rss.xml", RSS.replace("<item>", "<item><title>Newest</title><link>http://localhost/0</link>"
                + "<pubDate>Wed, 16 Dec 2026 10:00:00 GMT</pubDate></item><item>").getBytes());
        refresh(controller.get());
        // 13 rows: the two stories, ten older items and the newest.
        assertEquals(13, listView.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After idling, the list is scrolled down one row, so the previous top entry stays at the
        // top with the new one above it.
        assertEquals(1, listView.getFirstVisiblePosition());
    }

    static View page(ViewPager pager, int position) {
        // The pager adapter tags fragments as "android:switcher:<pager id>:<item id>"; this
        // rebuilds the tag to find the page's fragment.
        long id = ((CursorFragmentPagerAdapter) pager.getAdapter()).getItemId(position);
        return ((RSSClassicContentActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + id).getView();
    }

    @Test
    public void aTapOpensTheEntryPagesAndInBrowserModeTheLink() {
        RSSClassicActivity activity = list(url("/rss.xml"), null).get();
        ListView listView = (ListView) activity.findViewById(R.id.entry_list);
        // Taps row 1, the first story.
        listView.performItemClick(listView.getChildAt(1), 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        ViewPager pager = (ViewPager) Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get()
                .findViewById(R.id.pager);
        // The pager opens on the tapped position.
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);
        assertEquals("First story", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.content_date)).getText().length() > 0);
        // With no content:encoded, the first story's page loads its description HTML.
        assertEquals("<p>The first story.</p>",
                shadowOf((WebView) page.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data);
        page = page(pager, 0);
        assertEquals("<p>Full text</p>",
                shadowOf((WebView) page.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data);

        // The link action is passed as an ordinal. In browser mode the same tap starts a VIEW
        // intent on the item's link.
        activity = list(url("/rss.xml"), LinkAction.OPEN_LINK_IN_BROWSER.ordinal()).get();
        listView = (ListView) activity.findViewById(R.id.entry_list);
        listView.performItemClick(listView.getChildAt(1), 1, 0);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://localhost/1", browse.getDataString());
    }
}

/*
 * Fetches the feed whose URL is the intent's data on the IntentService worker thread, and parses
 * it with a pull parser into one channel RssItem plus one RssItem per item or entry. It then
 * writes them through the ContentResolver. The channel row is matched by link, else by title, then
 * updated or inserted. Each entry with no matching row is inserted, trying RSS and then Atom field
 * names. Its thumbnail, if there is one, is downloaded, saved as a PNG and recorded on that row.
 * Any exception ends the run with a message posted to the main looper.
 */
package com.mivorio.dev409411.app375349;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Refreshes the feed at the intent's data URL: its channel and the entries not stored yet, with
 * their thumbnails.
 */
public class RssService extends IntentService {
    /**
     * Appended to the external storage root to form the thumbnail folder; storeThumbnail creates
     * the folder when it is needed.
     */
    static final String CACHE_DIRECTORY = "/Android/data/com.mivorio.dev409411.app375349/cache";

    /**
     * The name passed to super is the name of the IntentService worker thread.
     */
    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            List<RssItem> items = new ArrayList<RssItem>();
            RssItem channel;
            // A missing or malformed data URL throws here and ends in the catch below, like any
            // network or parse failure.
            InputStream in = new URL(intent.getDataString()).openStream();
            try {
                // The whole feed is parsed before anything is stored, so a parse error leaves the
                // provider unchanged.
                channel = parse(in, items);
            } finally {
                in.close();
            }
            store(channel, items);
        } catch (Exception e) {
            // Posted to the main looper because this method runs on the worker thread; the text
            // includes the exception's toString.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.rss_refresh_failed, e.toString())));
        }
    }

    /**
     * Reads an RSS or Atom feed: returns the channel (or feed) and adds its items (or entries).
     */
    static RssItem parse(InputStream in, List<RssItem> items) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Tags keep their prefix (media:thumbnail); values are keyed by the local name.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect it from the XML declaration or the bytes.
        parser.setInput(in, null);
        // Values read outside any item land on this object, which is also the one returned.
        RssItem channel = new RssItem("channel");
        RssItem current = channel;
        StringBuilder text = new StringBuilder();
        // One pass over the events; current points at the open item, or at the channel between
        // items.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                // Each start tag clears the buffer, so an element's value is only the text that
                // follows its last child.
                text.setLength(0);
                // An item (RSS) or entry (Atom) opens a new RssItem; its own attributes are not
                // kept.
                if (tag.equals("item") || tag.equals("entry")) {
                    current = new RssItem(tag);
                    items.add(current);
                } else if (parser.getAttributeCount() > 0) {
                    RssItem child = new RssItem(tag);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        child.getValues().put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    current.children.add(child);
                }
            } else if (event == XmlPullParser.TEXT) {
                // TEXT can arrive in several events, so the pieces are appended.
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if (tag.equals("item") || tag.equals("entry")) {
                    current = channel;
                } else {
                    // The prefix is dropped and the name lower-cased: content:encoded gives
                    // encoded and pubDate gives pubdate. With no colon, indexOf is -1, so the
                    // whole name is kept.
                    String key = tag.substring(tag.indexOf(':') + 1).toLowerCase();
                    String value = text.toString().trim();
                    // The first text wins, so an image's title does not replace the channel's.
                    if (value.length() > 0 && !current.getValues().containsKey(key)) {
                        current.getValues().put(key, value);
                    }
                }
                // Cleared after every end tag, so text between siblings does not carry into the
                // parent's value.
                text.setLength(0);
            }
        }
        // With neither a channel title nor any item, the input is rejected, and onHandleIntent
        // reports it.
        if (channel.get("title") == null && items.isEmpty()) {
            throw new IOException("not a feed");
        }
        return channel;
    }

    /** The link's text (RSS), else its href (Atom). */
    private static String link(RssItem item) {
        String link = item.get("link");
        // For Atom this is the first link child, whatever its rel.
        RssItem child = item.getChild("link");
        return link == null && child != null ? child.get("href") : link;
    }

    private static String url(RssItem child) {
        // Accepts null, so getChild results can be passed straight in.
        return child == null ? null : child.get("url");
    }

    /**
     * Needs the parsed channel and items; the channel is written first so its row id can be put on
     * each entry.
     */
    private void store(RssItem channel, List<RssItem> items) throws IOException {
        ContentResolver resolver = getContentResolver();
        String channelLink = link(channel);
        ContentValues channelValues = new ContentValues();
        channelValues.put("title", channel.get("title"));
        channelValues.put("link", channelLink);
        // last_update is the time of this refresh, not a date taken from the feed.
        channelValues.put("last_update", PubDateUtils.format(new Date()));
        // A result of -1 means insert; otherwise the matched row gets the new title, link and
        // time.
        long channelId = findId(ChannelColumns.channelsUri, channelLink, channel.get("title"));
        if (channelId == -1) {
            channelId = ContentUris.parseId(resolver.insert(ChannelColumns.channelsUri, channelValues));
        } else {
            resolver.update(ChannelColumns.channelsUri, channelValues, "_id=?",
                    new String[] {String.valueOf(channelId)});
        }
        for (RssItem item : items) {
            String link = link(item);
            // Entries already stored are skipped, not updated; one with neither link nor title
            // never matches and is inserted on each run.
            if (findId(EntryColumns.entriesUri, link, item.get("title")) != -1) {
                continue;
            }
            // Names are tried in turn: description then summary; encoded, then content, then the
            // description; pubdate, then published, then updated.
            String description = item.get("description") != null ? item.get("description") : item.get("summary");
            String content = item.get("encoded") != null ? item.get("encoded")
                    : item.get("content") != null ? item.get("content") : description;
            String date = item.get("pubdate") != null ? item.get("pubdate")
                    : item.get("published") != null ? item.get("published") : item.get("updated");
            Date pubdate = date == null ? null : PubDateUtils.parse(date);
            RssItem enclosure = item.getChild("enclosure");
            String thumb = url(item.getChild("media:thumbnail"));
            // String.valueOf turns a missing type into "null", which fails the check instead of
            // throwing; image/jpeg passes, audio/mpeg does not.
            if (thumb == null && enclosure != null && String.valueOf(enclosure.get("type")).startsWith("image")) {
                thumb = url(enclosure);
            }
            ContentValues values = new ContentValues();
            values.put("channel_id", channelId);
            values.put("title", item.get("title"));
            values.put("link", link);
            values.put("description", description);
            // The description with its tags removed and trimmed, e.g. "<p>Hi</p>" gives "Hi".
            values.put("summary", description == null ? null : RssItem.stripMarkup(description));
            values.put("content", content);
            values.put("pubdate", pubdate == null ? null : PubDateUtils.format(pubdate));
            values.put("updated", item.get("updated"));
            values.put("author", item.get("author"));
            values.put("thumb", thumb);
            // Takes the enclosure's url whatever its type, else media:content's url.
            values.put("media_link", enclosure != null ? url(enclosure) : url(item.getChild("media:content")));
            values.put("has_been_read", false);
            // The returned URI carries the new row id that names the thumbnail file.
            Uri entryUri = resolver.insert(EntryColumns.entriesUri, values);
            if (thumb != null) {
                try {
                    // Only IOException is caught; any other failure reaches onHandleIntent and the
                    // remaining entries are not stored.
                    storeThumbnail(entryUri, thumb);
                } catch (IOException e) {
                    // The entry stays, with the default icon.
                }
            }
        }
    }

    /** The _id of the row with that link, else (with no link) with that title, or -1. */
    private long findId(Uri uri, String link, String title) {
        // With nothing to match on, the caller is told that no row exists.
        if (link == null && title == null) {
            return -1;
        }
        Cursor cursor = getContentResolver().query(uri, new String[] {"_id"}, link != null ? "link=?" : "title=?",
                new String[] {link != null ? link : title}, null);
        try {
            // When several rows share the link or title, the first row's _id is used.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Downloads the thumbnail, writes it as PNG into the cache folder and names the file in the
     * entry's _data.
     */
    private void storeThumbnail(Uri entryUri, String thumbUrl) throws IOException {
        Bitmap bitmap;
        InputStream in = new URL(thumbUrl).openStream();
        try {
            bitmap = BitmapFactory.decodeStream(new SkipSafeInputStream(in));
        } finally {
            in.close();
        }
        // Data that does not decode to an image leaves the row without _data, as if it had no
        // thumbnail.
        if (bitmap == null) {
            return;
        }
        File directory = new File(Environment.getExternalStorageDirectory() + CACHE_DIRECTORY);
        directory.mkdirs();
        // Named by the entry's row id, e.g. row 42 gives 42.png, so there is one file per entry.
        File file = new File(directory, ContentUris.parseId(entryUri) + ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        // _data is set only after the file is written and closed.
        getContentResolver().update(entryUri, values, null, null);
    }
}

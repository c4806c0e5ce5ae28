/*
 * Serves the channel and entry tables through four URI forms: channels, entries, entries/<id> and
 * entrieslist. Each operation first matches the URI, throwing IllegalArgumentException on an
 * unknown one, then picks the table, narrows the selection to the id for entries/<id>, and runs
 * the SQLite call through RssFeedDatabaseHelper. Writes notify the changed URI, which reaches
 * every cursor registered on the authority root.
 */
package com.mivorio.dev409411.app375349;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * The feeds' channels and entries, over RssFeedDatabaseHelper.
 */
public final class RSSFeedProvider extends ContentProvider {
    static final String AUTHORITY = "com.mivorio.dev409411.app375349.provider.RSSFeed";
    /** Every cursor watches the whole authority, so any change requeries the lists. */
    private static final Uri ROOT_URI = Uri.parse("content://" + AUTHORITY);

    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY_ID = 3;
    private static final int ENTRIES_LIST = 4;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
        uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    private RssFeedDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new RssFeedDatabaseHelper(getContext());
        return true;
    }

    /**
     * Only channels maps to the channel table; entries, entries/<id> and entrieslist all read and
     * write the entry table.
     */
    private static String table(Uri uri) {
        return uriMatcher.match(uri) == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
    }

    private static int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** The caller's selection, narrowed to the entry that the URI names. */
    private static String where(Uri uri, String selection) {
        // Example: entries/5 with selection "pubdate>?" becomes "(_id=?) AND (pubdate>?)"; a null
        // selection gives just "_id=?".
        return match(uri) == ENTRY_ID ? DatabaseUtils.concatenateWhere("_id=?", selection) : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (match(uri) != ENTRY_ID) {
            return selectionArgs;
        }
        // The id goes first so it binds to the _id=? placeholder that where puts first; for
        // entries/5 with args ["a"] the result is ["5", "a"].
        String[] idArgs = {uri.getLastPathSegment()};
        return selectionArgs == null ? idArgs : DatabaseUtils.appendSelectionArgs(idArgs, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only entrieslist gets a default order; other URIs queried without one return rows in
        // SQLite's order.
        if (sortOrder == null && match(uri) == ENTRIES_LIST) {
            sortOrder = "pubdate DESC";
        }
        Cursor cursor = databaseHelper.getReadableDatabase().query(table(uri), projection,
                where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), ROOT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        // entries/<id> and entrieslist are rejected, so the returned URI is always a table URI
        // with the new row id appended.
        if (code != CHANNELS && code != ENTRIES) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // insertOrThrow throws SQLException when the row can't be inserted, so no notification is
        // sent then.
        long id = databaseHelper.getWritableDatabase().insertOrThrow(table(uri), null, values);
        // Example: inserting through entries with new row id 12 returns entries/12.
        Uri inserted = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = databaseHelper.getWritableDatabase().update(table(uri), values,
                where(uri, selection), whereArgs(uri, selectionArgs));
        // The change is announced even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = databaseHelper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Serves the file named in an entry's _data column (its cached thumbnail).
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only a single entry's URI can name a file; openFileHelper queries this URI for its _data
        // path, so the row must exist and hold one.
        if (match(uri) != ENTRY_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return openFileHelper(uri, mode);
    }

    @Override
    public String getType(Uri uri) {
        // entries and entrieslist are directory types; only entries/<id> is an item.
        switch (match(uri)) {
            case CHANNELS:
                return "vnd.android.cursor.dir/vnd.com.mivorio.dev409411.app375349.channel";
            case ENTRY_ID:
                return "vnd.android.cursor.item/vnd.com.mivorio.dev409411.app375349.entry";
            default:
                return "vnd.android.cursor.dir/vnd.com.mivorio.dev409411.app375349.entry";
        }
    }
}

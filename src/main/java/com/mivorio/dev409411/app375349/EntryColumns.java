/*
 * Holds the content URIs for the feed provider's entries and entry-list collections. The list
 * adapter and thumbnail loader append an entry id to the entries URI.
 */
package com.mivorio.dev409411.app375349;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns {

    public static final Uri entriesUri = Uri.parse("content://com.mivorio.dev409411.app375349.provider.RSSFeed/entries");
    public static final Uri entriesListUri = Uri.parse("content://com.mivorio.dev409411.app375349.provider.RSSFeed/entrieslist");
    
}

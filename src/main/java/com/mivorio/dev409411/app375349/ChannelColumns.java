/*
 * Exposes the content URI for the feed provider's channels collection, alongside the standard
 * BaseColumns names.
 */
package com.mivorio.dev409411.app375349;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {

    public static final Uri channelsUri = Uri.parse("content://com.mivorio.dev409411.app375349.provider.RSSFeed/channels");
    
}

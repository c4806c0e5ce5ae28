/*
 * Caches one row's views and the id of its bound entry; the list adapter stores it as the row
 * view's tag.
 */
package com.mivorio.dev409411.app375349;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	
	TextView titleView = null;
	TextView summaryView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	int entryId = 0;
	
	protected ViewHolder() {
	}

}

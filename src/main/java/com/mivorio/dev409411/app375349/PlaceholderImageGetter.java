/*
 * Answers every image request from Html.fromHtml with the adapter's shared transparent drawable,
 * so title images show as a blank placeholder instead of being fetched.
 */
package com.mivorio.dev409411.app375349;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
	@Override
	public final Drawable getDrawable(String src) {
		return EntryListAdapter.emptyDrawable;
	}
}

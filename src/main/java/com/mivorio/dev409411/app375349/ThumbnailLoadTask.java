/*
 * Loads a thumbnail bitmap off the UI thread by opening the given content URI through the
 * adapter's content resolver. Back on the UI thread, a decoded bitmap is cached in the adapter's
 * static soft-reference map under that URI string. The result is shown only if the target
 * ImageView still carries this task as its tag. The view is held weakly, so a pending task does
 * not keep a discarded row alive.
 */
package com.mivorio.dev409411.app375349;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
	
    private final WeakReference<ImageView> viewRef;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background step.
     */
    private Uri uri;
    final EntryListAdapter adapter;
	
    public ThumbnailLoadTask(EntryListAdapter entrylistadapter, ImageView imageview) {
		super();
		adapter = entrylistadapter;
		viewRef = new WeakReference<ImageView>(imageview);
	}
   
	/**
	 * Returns null on any failure, such as an unopenable URI or data BitmapFactory cannot decode;
	 * all exceptions are swallowed.
	 */
	private Bitmap loadBitmap(Uri... uris) {
        InputStream inputstream = null;
        BufferedInputStream bufferedinputstream = null;
        Bitmap bitmap = null;
        // Only the first URI is used.
        Uri uri = uris[0];
        this.uri = uri;
        try {
            inputstream = adapter.context.getContentResolver().openInputStream(uri);
            bufferedinputstream = new BufferedInputStream(inputstream, 4096);
            bitmap = BitmapFactory.decodeStream(bufferedinputstream);
        } catch (Exception exception) {
        } finally {
            // Closing the buffered wrapper also closes the inner stream; errors while closing are
            // ignored.
            try {
                if (bufferedinputstream != null) {
                    bufferedinputstream.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }
            } catch (Exception exception) {
            }
        }
		return bitmap;
	}

	@Override
	protected final Bitmap doInBackground(Uri... uris) {
		return loadBitmap(uris);
	}  
	
	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// Only successful loads are cached, so a later bind of the same entry tries again after a
		// failure.
		if (bitmap != null) {
			EntryListAdapter.bitmapCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
		}

		if (viewRef != null) {
			ImageView imageview = viewRef.get();
			// The tag check discards results for a view that bindView has since cleared or given
			// to a newer task.
			if (imageview != null && this == imageview.getTag()) {
				if (bitmap != null) {
					imageview.setImageBitmap(bitmap);
				} else {
					// A failed load shows the bundled default feed image.
					imageview.setImageResource(R.drawable.rss_feed_default);
				}
				// Clearing the tag marks the view as having no load in flight.
				imageview.setTag(null);
			}
		}
	 }
	
}

/*
 * Binds feed entry rows from a cursor into list item views, caching each row's views in a
 * ViewHolder set as the view's tag. Titles render as HTML with images replaced by a transparent
 * drawable. Summaries are hidden when empty or equal to the title, and publish dates show relative
 * to now. When thumbnails are on, bitmaps come from a static soft-reference cache keyed by entry
 * URI, or else from a ThumbnailLoadTask. After the data changes, the adapter re-scrolls so the
 * entry that was on top stays in place.
 */
package com.mivorio.dev409411.app375349;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryListAdapter extends CursorAdapter {
	
    /**
     * Shared by every adapter instance; PlaceholderImageGetter hands this transparent drawable to
     * every HTML image in a title.
     */
    protected static ColorDrawable emptyDrawable;
    /**
     * Keyed by the entry's content URI string and filled by ThumbnailLoadTask. Soft references let
     * the runtime reclaim bitmaps, and 15 is only an initial capacity, not a limit.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache;
	protected static Html.ImageGetter imageGetter;
	
	static {
		emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
        bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
        imageGetter = new PlaceholderImageGetter();
	}

    /**
     * Also read by ThumbnailLoadTask to reach the content resolver.
     */
    protected Context context;

    protected final LayoutInflater inflater;
    
    protected int layoutId;
    
    /**
     * Resolved once in the constructor from the first cursor, so any later cursor must keep the
     * same column layout for these indices to stay valid.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    
    protected int contentColumn;
    protected int pubdateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    /**
     * Both default to off. Only the second constructor turns thumbnails on, and useMediaLink makes
     * bindView try media_link before thumb.
     */
    protected boolean useMediaLink = false;
    protected boolean showThumbnails = false;

    
    /**
     * Zero keeps the layout's own thumbnail size; newView resizes only when both are nonzero.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    
    protected ListView listView;
    
    /**
     * When true, onContentChanged subtracts one header row from the list's first visible position.
     */
    protected boolean hasHeaderOffset;
       
    /**
     * getColumnIndexOrThrow makes construction fail with IllegalArgumentException if any of the
     * eight columns is missing. Passing autoRequery true makes CursorAdapter react to content
     * changes through onContentChanged.
     */
    public EntryListAdapter(Context context, Cursor cursor, ListView listView, int layoutId) {
        super(context, cursor, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        
        // get column indices
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        
        this.listView = listView;
        
        hasHeaderOffset = false;
    }

    /**
     * The byte argument is not read. This overload differs only by resolving the thumbnail view id
     * and enabling thumbnails. Without R.id.thumbnail in the layout, the holder's thumbnail stays
     * null and bindView skips images.
     */
    public EntryListAdapter(Context context, Cursor cursor, ListView listView, int layoutId, byte unused) {
        super(context, cursor, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        
        // get column indices
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;
        
        this.listView = listView;
        
        hasHeaderOffset = false;
    }
    
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
    
		// A null view or cursor binds nothing; a view without a ViewHolder tag is also left
		// unchanged.
		if (view == null || cursor == null) {
		} else {
		
			ViewHolder viewholder = (ViewHolder)view.getTag();
        	if (viewholder != null)
        	{   
        		// Recorded so onContentChanged can tell which entry sat at the top before the data
        		// changed.
        		viewholder.entryId = cursor.getInt(idColumn);
	
                if (showThumbnails && viewholder.thumbnailView != null) {
		            ImageView imageview = viewholder.thumbnailView;
		            if (imageview != null && cursor != null) {
		            	Uri uri = null;
		            	// Clearing the tag detaches any load still running for this recycled view,
		            	// because ThumbnailLoadTask applies its result only while it is still the
		            	// tag.
		            	imageview.setTag(null);
		            	// Any exception while preparing the thumbnail is swallowed, so the text
		            	// fields below are still bound.
		            	try {
		            		// Both the cache key and the load source are the entry's own provider
		            		// URI, such as entries/42, not the image URL from the cursor.
		            		uri = ContentUris.withAppendedId(EntryColumns.entriesUri, cursor.getInt(idColumn));
		            		if (uri != null) {
		                		String uriStr = uri.toString();
		                		Bitmap bitmap = null;
		                		SoftReference<Bitmap> softreference = bitmapCache.get(uriStr);
		                		if (softreference != null) {
		                			bitmap = softreference.get();
		                			if (bitmap == null) {
		                				// A reference cleared by the garbage collector is dropped
		                				// so the image is loaded again below.
		                				bitmapCache.remove(uriStr);
		                			}
		                		}
		            	
			                	if (bitmap != null) {
			                		imageview.setImageBitmap(bitmap);
			                		imageview.setTag(null);
			                	}
			                	else {
			                		String imageUrl = null;
		                			if (useMediaLink) {
		                				imageUrl = cursor.getString(mediaLinkColumn);
		                			}
			                		// A null or empty media_link falls back to thumb. The URL is
			                		// only tested for presence here; the task reads the bytes
			                		// through the provider at uri.
			                		if (imageUrl == null || imageUrl.equals("")) {
			                			imageUrl = cursor.getString(thumbColumn);
			                		}

			                		// With no URL in either column, the bundled default feed image
			                		// is shown and no task starts.
			                		if (imageUrl == null || imageUrl.equals("")) {
			                			imageview.setImageResource(R.drawable.rss_feed_default);
			                		}
			                		else {
					                	// Blanking the image first keeps a recycled row from
					                	// showing the previous entry's thumbnail while the task
					                	// runs.
					                	imageview.setImageBitmap(null);
			                			ThumbnailLoadTask thumbnailloadtask = new ThumbnailLoadTask(this, imageview);
			                			// The tag must be set before execute so onPostExecute
			                			// finds this task still attached to the view.
			                			imageview.setTag(thumbnailloadtask);
			                			thumbnailloadtask.execute(uri);		                			
			                		}
			                	}
		               		}
		                }
		                catch (Exception exception) {
		                }
		            }
	            } // End Bind Thumbnail
			
        		
        		if (viewholder.titleView != null) {
	                String title = cursor.getString(titleColumn);
	                if (title != null) {
	                	// Markup in titles is rendered; any image in it becomes the transparent
	                	// placeholder.
	                	viewholder.titleView.setText(Html.fromHtml(title, imageGetter, null));
	                } else {
		                viewholder.titleView.setText("");    	
	                }
        		}

        		if (viewholder.summaryView != null) {
	                String summary = cursor.getString(summaryColumn);
	                if (summary != null) {
	                	// The summary is hidden when it is empty or identical to the title, so the
	                	// same text does not appear twice.
	                	if (summary.equals(cursor.getString(titleColumn)) || summary.equals("")) {
	    				    viewholder.summaryView.setVisibility(View.GONE);
	                	} else {
	                		// Only leading whitespace is stripped: a line break and two spaces
	                		// before a word are removed, while trailing spaces stay.
	                		String strNoHead = summary.replaceAll("^\\s+", "");
	                		viewholder.summaryView.setText(strNoHead);
	        				// Visibility must be restored because a recycled row may have been
	        				// hidden by an earlier bind.
	        				if (viewholder.summaryView.getVisibility() != View.VISIBLE) {
	        					viewholder.summaryView.setVisibility(View.VISIBLE);
	        				}
	                	}
	                } else {
				    	viewholder.summaryView.setVisibility(View.GONE);    	
	                }	
	        	}
	        	
        		if (viewholder.dateView != null) {

			    String pubdateStr = cursor.getString(pubdateColumn);
      	
			    if (pubdateStr != null && !pubdateStr.equals("")) {
			        // A pubdate that PubDateUtils cannot parse leaves the date blank rather than
			        // showing the raw text.
			        Date lastDate = PubDateUtils.parse(pubdateStr);
				    Date currentDate = new Date();
				    if (lastDate != null) {
				        String dateStr = PubDateUtils.formatRelative(lastDate, currentDate);
		                viewholder.dateView.setText(dateStr);
						viewholder.dateView.setVisibility(View.VISIBLE);
				    }
				    else {
	    			    viewholder.dateView.setText("");
	    		    }
			        
			    }
			    else {
	    			viewholder.dateView.setText("");
	    		}
	            
		    }
		}
		}
	}
    
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
    	
        // attachToRoot is false so the ListView can add the row itself.
        View view = inflater.inflate(layoutId, viewgroup, false);

        if (view != null) {
        	ViewHolder viewholder = new ViewHolder();
	
            viewholder.titleView = (TextView)view.findViewById(titleViewId);
            viewholder.summaryView = (TextView)view.findViewById(descriptionViewId);
            viewholder.dateView = (TextView)view.findViewById(dateViewId);
            // With thumbnails off, the holder's thumbnail stays null, which bindView uses to skip
            // all image work.
            if (showThumbnails) {
            	viewholder.thumbnailView = (ImageView)view.findViewById(thumbnailViewId);
            } else {
            	viewholder.thumbnailView = null;
            }

            // The thumbnail and its selector overlay get the same fixed size, centered.
            // FrameLayout params are used, so both are expected to sit in a FrameLayout.
            if (thumbWidth != 0 && thumbHeight != 0 && viewholder.thumbnailView != null) {
            	viewholder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
            	ImageView imageViewSelector = (ImageView)view.findViewById(R.id.thumbnail_selector);
                if (imageViewSelector != null) {
                	imageViewSelector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }

        	view.setTag(viewholder);
        }
        return view;
    }

    @Override
    protected final void onContentChanged() {
        // The top row's entry id is captured before super.onContentChanged, while the visible
        // holders still reflect the old data.
        int firstVisibleIndex = 0;
        int entryId = -1;
        if (listView != null) {
            firstVisibleIndex = listView.getFirstVisiblePosition();
            // With a header, first visible position 0 is the header itself; it becomes -1 and no
            // entry id is captured.
            if (hasHeaderOffset) {
                firstVisibleIndex--;
            }
            if (firstVisibleIndex >= 0) {
                // Child 0 is the topmost visible row view.
                View view1 = listView.getChildAt(0);
                if (view1 != null) {
                    ViewHolder viewholder = (ViewHolder)view1.getTag();
                    if (viewholder != null) {
                        entryId = viewholder.entryId;
                    }
                }
            }
        }
        // Lets CursorAdapter refresh the cursor, so the loop below sees the new rows.
        super.onContentChanged();

        // keep the previously topmost entry at the top after the data changed
        if (entryId != -1 && listView != null) {
        	Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int entryPosition = 0;
                int listIndexTop = 0;
                // Walks the rows from the start to find the captured entry's new position. If the
                // entry is gone, the scroll position is left as it is.
                do {
                    if (cursor.getInt(idColumn) == entryId) {
                        if (entryPosition != firstVisibleIndex) {
                            // Example with a header: the first visible position was 6, so
                            // firstVisibleIndex is 5. If the entry now sits at cursor row 8 and
                            // the list still reports 6, the selection becomes 8 - 5 + 6 = 9, which
                            // is row 8 after the header.
                            int newSelectionTop = entryPosition - firstVisibleIndex + listView.getFirstVisiblePosition();
                            View view2 = listView.getChildAt(0);
                            if (view2 != null) {
                                // Reusing the top child's pixel offset keeps a partly scrolled row
                                // at the same height. It stays 0 if there is no child.
                                listIndexTop = view2.getTop();
                            } 
                            
                            listView.setSelectionFromTop(newSelectionTop, listIndexTop);
                        }
                        // Stops at the first match; if the position is unchanged, no scroll
                        // happens.
                        return;
                    }
                    entryPosition++;
                } while (cursor.moveToNext());
            }
        }
    }
	
}

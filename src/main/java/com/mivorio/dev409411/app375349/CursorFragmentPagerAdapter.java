package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * An adapter to provide {@link Fragment}s in an
 * {@link android.support.v4.view.ViewPager}.
 */
public abstract class CursorFragmentPagerAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected Cursor cursor;
    protected int idColumnIndex;
    protected boolean cursorValid;
    protected HashMap<Object, Integer> objectToIdMap = new HashMap<Object, Integer>();
    protected SparseIntArray idToPositionMap;

    /**
     * Initializes a new instance of the {@code CursorFragmentPagerAdapter}
     * @param context The current context.
     * @param fm The {@link FragmentManager} for the bound
     * {@link android.support.v4.view.ViewPager}.
     * @param cursor The {@link Cursor} providing the items for the pager.
     * @throws IllegalArgumentException if the {@code "_id"} column isn't
     * available.
     */
    public CursorFragmentPagerAdapter(final Context context,
                                      final FragmentManager fm,
                                      final Cursor cursor) {
        super(fm);

        final boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // A missing _id column throws IllegalArgumentException here. A null cursor leaves the
        // adapter empty with index -1.
        this.idColumnIndex = cursorPresent
                ? cursor.getColumnIndexOrThrow(BaseColumns._ID)
                : -1;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
                            final Object object) {
        // Dropping the mapping makes getItemPosition report POSITION_NONE for this object.
        this.objectToIdMap.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        final int count;
        if (this.cursorValid) {
            // With no cursor the count is 0, so the pager shows no pages.
            count = this.cursor.getCount();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment fragment;
        if (this.cursorValid) {
            // createFragment reads the row the cursor was moved to here.
            this.cursor.moveToPosition(position);
            fragment = this.createFragment(this.cursor);
        } else {
            fragment = null;
        }

        return fragment;
    }

    @Override
    public long getItemId(final int position) {
        final long itemId;
        // Without a valid cursor or row, this falls back to FragmentPagerAdapter's id, which is
        // the position.
        if (this.cursorValid && this.cursor.moveToPosition(position)) {
            itemId = this.cursor.getInt(this.idColumnIndex);
        } else {
            itemId = super.getItemId(position);
        }

        return itemId;
    }

    @Override
    public int getItemPosition(final Object object) {
        final Integer id = this.objectToIdMap.get(object);
        final int result;
        // Unknown objects and a missing idToPositionMap both give POSITION_NONE, which makes
        // ViewPager drop and re-create the page.
        if (id != null && this.idToPositionMap != null) {
            result = this.idToPositionMap.get(id, PagerAdapter.POSITION_NONE);
        } else {
            result = PagerAdapter.POSITION_NONE;
        }

        return result;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Pages must only be created while a cursor is present. getCount returns 0 otherwise.
        if (!this.cursorValid) {
            throw new IllegalStateException(
                    "this should only be called when the cursor is valid");
        }

        final Cursor cursor = this.cursor;
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position "
                    + position);
        }

        final int id = cursor.getInt(this.idColumnIndex);

        final Object object = super.instantiateItem(container, position);

        // The id is stored boxed as an Integer, which getItemPosition reads back.
        this.objectToIdMap.put(object, id);
        return object;
    }

    /**
     * Creates a {@link Fragment} for the item represented by
     * {@code cursor}'s current position.
     * @param cursor The {@link Cursor} that contains the item's data.
     * @return The Fragment instance for the requested item.
     */
    public abstract Fragment createFragment(final Cursor cursor);
}

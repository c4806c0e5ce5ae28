/*
 * Parcelable creator for SlidingPanel.SavedState: createFromParcel hands the parcel to the
 * SavedState constructor, and newArray allocates a SavedState array of the requested size.
 */
package com.mivorio.dev409411.app375349;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelStateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel);
    }
}

/*
 * A LinearLayout that slides down by its own height and then becomes gone, or becomes visible and
 * slides back up, each over 300 ms. The shown flag is set at the start of each call. It is saved
 * and restored with the view state, so a recreated panel comes back visible or gone without
 * animating.
 */
package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out of view and back; whether it is shown survives recreation.
 */
public class SlidingPanel extends LinearLayout {
    private static final long DURATION_MS = 300;

    private boolean shown = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides down by its own height; SlidingPanelHideListener makes it gone at the end. */
    public void hide() {
        shown = false;
        // The values are fractions of its own height: from its place (0) to one full height lower
        // (1).
        Animation animation = slide(0f, 1f);
        animation.setAnimationListener(new SlidingPanelHideListener(this));
        startAnimation(animation);
    }

    public void show() {
        shown = true;
        // Made visible before the animation starts, since a gone view draws nothing.
        setVisibility(View.VISIBLE);
        startAnimation(slide(1f, 0f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION_MS);
        return animation;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.shown = shown;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the SavedState from onSaveInstanceState; the parent's part is restored first.
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        shown = state.shown;
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SlidingPanelStateCreator();

        boolean shown;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel parcel) {
            super(parcel);
            // Reads the flag after the parent's fields, in the order writeToParcel writes them: 1
            // means shown, 0 hidden.
            shown = parcel.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}

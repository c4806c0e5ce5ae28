/*
 * Drives ImageViewTouch and SlidingPanel with synthetic touch input under Robolectric. Before each
 * test, a 200 by 100 bitmap fills a bare activity. Helpers build multi-pointer MotionEvents on a
 * private clock, map the bitmap through the view's image matrix, and pump the main looper. Tests
 * cover pinch zoom about the fingers' midpoint and its limits, pinches that start at the screen
 * edge, double-tap zoom, drag and fling bounds, and long press during a pinch. They also cover
 * SlidingPanel state saved through a parcel.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private Activity activity;
    private ImageViewTouch view;
    /**
     * Event clock for touch(). It starts at uptime in showImage, and each event advances it, so
     * gesture detectors see increasing event times.
     */
    private long time;

    @Before
    public void showImage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageViewTouch(activity, null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        activity.setContentView(view);
        // Idling lets layout run, so the view has a size and a fitted matrix before any test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        time = SystemClock.uptimeMillis();
    }

    /** Sends an event with one pointer per x, y pair, 20 ms after the last. */
    private void touch(int action, float... xy) {
        // Each pointer takes two values; an odd trailing value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow argument order, so the first x, y pair stays pointer 0 across
            // down, pointer-down and move events.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        time += 20;
        // The down time is set 200 ms before the event time. onTouchEvent is called directly, so
        // no parent dispatch or interception takes part.
        view.onTouchEvent(MotionEvent.obtain(time - 200, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    private RectF imageRect() {
        // Bitmap bounds in image coordinates; mapped through the image matrix they give the drawn
        // image's on-screen rectangle.
        RectF rect = new RectF(0, 0, 200, 100);
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Where the image point now under (x, y) was before. */
    private float[] imagePoint(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverted matrix turns a screen point back into bitmap coordinates. Comparing results
        // before and after a gesture shows whether the point under the fingers stayed fixed.
        view.getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /** The zoom and glide animations run on the wall clock. */
    private static void runAnimations() {
        // Polls for 700 ms of real time and idles the looper on each pass, since these animations
        // advance by wall clock, not by Robolectric's paused clock.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Two fingers on a line at that height, about x = 160, whose distance goes through the spans. */
    private void pinch(float y, float... spans) {
        touch(MotionEvent.ACTION_DOWN, 160 - spans[0] / 2, y);
        // The 1 << 8 sets pointer index 1 in the action's index bits: the second finger goes down
        // at the first span.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 160 - spans[0] / 2, y, 160 + spans[0] / 2, y);
        for (float span : spans) {
            // Each move keeps the midpoint at x = 160, so only the distance between the fingers
            // changes.
            touch(MotionEvent.ACTION_MOVE, 160 - span / 2, y, 160 + span / 2, y);
        }
    }

    @Test
    public void twoFingersMovingApartZoomAboutTheirMidpointWithinTheBounds() {
        // The view's centre, where the image stays centred.
        float[] before = imagePoint(160, 211);
        // Spans from 100 to 140 give a ratio of 1.4, which the bounds below bracket.
        pinch(211, 100, 120, 140);
        assertTrue(view.getScale() > 1.3f && view.getScale() < 1.5f);
        float[] after = imagePoint(160, 211);
        assertEquals(before[0], after[0], 0.5f);
        assertEquals(before[1], after[1], 0.5f);

        // About a point near the image's bottom, the zoomed image leaves no gap below it.
        pinch(280, 100, 200, 400, 800);
        // Spans from 100 to 800 ask for eight times the scale, so the scale stops at getMaxZoom.
        // The image is then pinned with its bottom at the view's bottom edge.
        assertEquals(view.getMaxZoom(), view.getScale(), 0.001f);
        assertEquals(view.getHeight(), imageRect().bottom, 0.5f);
        touch(MotionEvent.ACTION_UP, 0, 0);
        // Spans from 300 to 30 ask for a tenth of the scale, yet the scale ends at 0.9, so zooming
        // out is clamped there.
        pinch(211, 300, 150, 75, 30);
        assertEquals(0.9f, view.getScale(), 0.001f);

        // Lifting a finger ends the pinch. A new image is fitted, and the next pinch zooms from there.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 145, 211, 175, 211);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        pinch(211, 100, 110);
        // The new bitmap brings the scale back to 1, so spans from 100 to 110 give 1.1.
        assertEquals(1.1f, view.getScale(), 0.01f);
    }

    @Test
    public void aPinchThatStartsAtTheScreensEdgeWaitsUntilItLeavesIt() {
        // The first finger sits two pixels from the left edge. While it stays there, the move to a
        // span of 148 leaves the scale at 1.
        touch(MotionEvent.ACTION_DOWN, 2, 200);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, 200, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 2, 200, 150, 200);
        assertEquals(1f, view.getScale(), 0.001f);
        touch(MotionEvent.ACTION_MOVE, 60, 200, 160, 200);
        // Once both fingers are off the edge, spans from 100 to 140 zoom past 1.3.
        touch(MotionEvent.ACTION_MOVE, 40, 200, 180, 200);
        assertTrue(view.getScale() > 1.3f);
    }

    @Test
    public void aDoubleTapAnimatesToTheNextZoomStep() {
        touch(MotionEvent.ACTION_DOWN, 160, 200);
        touch(MotionEvent.ACTION_UP, 160, 200);
        // Together with touch's own 20 ms step, the second down comes 100 ms after the up: a
        // double tap.
        time += 80;
        touch(MotionEvent.ACTION_DOWN, 160, 200);
        runAnimations();
        // From the fitted scale of 1, the next step asserted is 2, reached only after the
        // animation has run.
        assertEquals(2f, view.getScale(), 0.001f);
    }

    @Test
    public void aZoomedImageIsDraggedWithinItsBoundsAndAFlingGlidesThenSettles() {
        // At scale 2 the bitmap covers 400 by 200 screen pixels, wider than the view, so it can
        // move sideways.
        view.zoomTo(2f, 160, 200);
        // A swipe whose down the view never saw, as the platform may deliver it, moves nothing.
        float left = imageRect().left;
        // Moves and an up with no preceding ACTION_DOWN.
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        touch(MotionEvent.ACTION_MOVE, 600, 200);
        touch(MotionEvent.ACTION_UP, 1100, 200);
        runAnimations();
        assertEquals(left, imageRect().left, 0.5f);
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        touch(MotionEvent.ACTION_MOVE, 1100, 200);
        // A drag of 950 px to the right stops with the image's left edge at the view's left edge.
        assertEquals(0f, imageRect().left, 0.5f);
        // Lifting the finger flings on to the right, and the image settles back at the edge.
        touch(MotionEvent.ACTION_UP, 1100, 200);
        runAnimations();
        assertEquals(0f, imageRect().left, 0.5f);

        // A slow fling moves the image 100 px left of the edge.
        view.fling(-100f, 0f);
        runAnimations();
        assertEquals(-100f, imageRect().left, 0.5f);
        view.fling(-10000f, 0f);
        runAnimations();
        // A fast fling stops where the image's right edge meets the view's right edge.
        assertEquals(view.getWidth(), imageRect().right, 0.5f);
    }

    @Test
    public void aLongPressIsALongClickButNotDuringAPinch() {
        boolean[] longClicked = {false};
        view.setOnLongClickListener(v -> longClicked[0] = true);
        // Sets the flag directly to stand for a pinch in progress.
        view.scaling = true;
        touch(MotionEvent.ACTION_DOWN, 160, 200);
        // One second passes the long-press delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(longClicked[0]);
        touch(MotionEvent.ACTION_UP, 160, 200);

        // The test leaves the flag set, yet this press long-clicks, so the view clears it by this
        // point.
        touch(MotionEvent.ACTION_DOWN, 160, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(longClicked[0]);
    }

    @Test
    public void theSlidingPanelSlidesOutAndKeepsItsStateThroughRecreation() {
        SlidingPanel panel = new SlidingPanel(activity, null);
        // saveHierarchyState stores state only under a view id; 7 is the key read back below.
        panel.setId(7);
        activity.setContentView(panel);
        panel.hide();
        // hide() animates; idling one second lets it finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        SparseArray<Parcelable> state = new SparseArray<Parcelable>();
        panel.saveHierarchyState(state);
        Parcel parcel = Parcel.obtain();
        state.get(7).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writes the saved state to a parcel and rebuilds it through CREATOR, as the platform
        // would across recreation.
        state.put(7, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        SlidingPanel restored = new SlidingPanel(activity, null);
        restored.setId(7);
        restored.restoreHierarchyState(state);
        assertEquals(View.GONE, restored.getVisibility());

        restored.show();
        // Overwrites key 7 with the shown state and restores it into the first panel, checking the
        // reverse direction.
        restored.saveHierarchyState(state);
        panel.restoreHierarchyState(state);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}

package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is fitted to the view, then zoomed and panned by the user.
 */
public class ImageViewTouchBase extends ImageView {
    /** The user's zoom relative to the fitted image may go up to this. */
    static final float MAX_ZOOM = 3f;

    final Handler handler = new Handler();
    /** Fits the image into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix userMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets an android:src before this class's fields exist.
        if (userMatrix != null) {
            userMatrix.reset();
            fitImage();
        }
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            float scale = Math.min(viewWidth / width, viewHeight / height);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        return displayMatrix;
    }

    /** The user's zoom: 1 is the fitted image. */
    public float getScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zooms to that scale (at most the maximum) about the given point, then brings the image back
     * within bounds.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        float target = Math.min(scale, getMaxZoom());
        float delta = target / getScale();
        userMatrix.postScale(delta, delta, centerX, centerY);
        RectF center = getCenter();
        userMatrix.postTranslate(center.left, center.top);
        setImageMatrix(getImageViewMatrix());
    }

    public void translateBy(float dx, float dy) {
        userMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image, then brings it back within the view's bounds. */
    public void panBy(float dx, float dy) {
        translateBy(dx, dy);
        RectF center = getCenter();
        translateBy(center.left, center.top);
    }

    /**
     * The offsets (left, top) that bring the image back in bounds: centred where it is smaller
     * than the view, its edges on the view's where it is larger.
     */
    public RectF getCenter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF(0f, 0f, 0f, 0f);
        }
        RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0f, 0f);
    }

    private static float offset(float start, float end, float size) {
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        } else if (start > 0f) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0f;
    }
}

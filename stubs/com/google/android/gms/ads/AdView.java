// Stand-in for the AdMob banner view (no ad service runs here). It draws a plain placeholder, a solid
// box with the word "Ad", and, asked to load, tells its listener on the main looper that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The code the ad service gives when it has no ad to serve. */
    private static final int NO_FILL = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    /** Nothing refreshes here, so there is nothing to hold. */
    public void pause() {
    }

    /** A load still under way reports to no one. */
    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x30, 0x60, 0xA0));
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}

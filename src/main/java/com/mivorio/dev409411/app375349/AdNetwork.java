/*
 * Base for banner ad networks. Subclasses supply a layout id, report whether they can show, and
 * fill in the inflated view; createView runs these three steps in order. showAd adds the result to
 * a parent and, for DOWN or UP, schedules it to slide off after 20 seconds. AdFallbackManager
 * forwards activity lifecycle events to the empty onCreate, onPause and onDestroy hooks.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AdNetwork {
    /**
     * Set to true by AdFallbackManager when this network is picked from the fallback chain.
     */
    boolean shown = false;
    /**
     * Set by AdFallbackManager to itself when it picks this network.
     */
    AdFallbackListener listener;

    protected abstract int getLayoutId();

    protected abstract boolean canShow();

    protected abstract boolean setupView(View containerView);

    /**
     * Returns true as soon as the banner is added, whether or not a slide-off gets scheduled.
     * Returns false if activity or mainGroup is null or createView gives null. Once a view is
     * added, pos must not be null, because switching on a null enum throws NullPointerException.
     */
    public boolean showAd(final Activity activity, final ViewGroup mainGroup, final BannerPosition pos) {
        boolean showing = false;

        if (activity != null && mainGroup != null) {
            final View bannerView = createView(activity.getLayoutInflater());
            if (bannerView != null) {
                mainGroup.addView(bannerView);
                showing = true;

                // Slide the banner out of view after 20 seconds
                switch (pos) {
                    case DOWN:
                        final boolean activityAlive = ActivityStateUtils.isActivityAlive(activity);
                        if (activityAlive) {
                            // The Handler binds to the calling thread's Looper, so showAd must run
                            // on a thread that has one, normally the UI thread.
                            final Handler handler = new Handler();
                            // Y goes from 0 to 1f relative to self, which moves the banner down by
                            // its full height in a 500 ms accelerating slide.
                            final TranslateAnimation anim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new ViewHideAnimationListener(bannerView));
                            // Runs after 20000 ms; DelayedAnimationStarter skips it if by then the
                            // banner has been collected or is GONE.
                            handler.postDelayed(new DelayedAnimationStarter(bannerView, anim), 20000);
                        }
                        break;
                    case UP:
                        if (ActivityStateUtils.isActivityAlive(activity)) {
                            final Handler handler = new Handler();
                            // The same slide, but to -1f, so the banner moves up by its own
                            // height.
                            final TranslateAnimation anim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new ViewHideAnimationListener(bannerView));
                            handler.postDelayed(new DelayedAnimationStarter(bannerView, anim), 20000);
                        }
                        break;
                }
            }
        }

        return showing;
    }

    protected void onCreate(final Activity context) {}

    /**
     * Returns null when canShow is false or the inflater is null. The boolean from setupView is
     * ignored, so a view comes back even when setup reports false.
     */
    public View createView(final LayoutInflater inflater) {
        final int layoutId = this.getLayoutId();
        View containerView = null;
        if (this.canShow() && inflater != null) {
            containerView = inflater.inflate(layoutId, null);
            if (containerView != null) {
                this.setupView(containerView);
            }
        }
        return containerView;
    }

    protected void onPause(final Activity context) {}

    protected void onDestroy(final Activity context) {}
}

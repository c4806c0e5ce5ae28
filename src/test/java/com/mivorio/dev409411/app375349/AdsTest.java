/*
 * Robolectric tests of the ad flow on a Website221430 screen. They cover the bottom banner and its
 * timed slide-out, the fallback index that AdNetworkManager keeps in a static field, network
 * selection, and the back-key interstitial. startScreen sets up the activity and idles the main
 * looper, so startup work runs before any assertion. The index is read by reflection, so the tests
 * depend on that field's name and on it being static.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * getInt(null) reads a static field; renaming currentFallbackIndex makes this throw
     * NoSuchFieldException.
     */
    static int fallbackIndex() throws Exception {
        Field field = AdNetworkManager.class.getDeclaredField("currentFallbackIndex");
        field.setAccessible(true);
        return field.getInt(null);
    }

    static ActivityController<Website221430> startScreen() {
        ActivityController<Website221430> controller = Robolectric.buildActivity(Website221430.class).setup();
        // Runs the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theBannerShowsBelowTheContentThenSlidesOutAfterTwentySeconds() {
        Website221430 activity = startScreen().get();
        LinearLayout content = (LinearLayout) activity.findViewById(R.id.contentLayout);
        // The content comes first and the banner at index 1, below it.
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertTrue(banner.findViewById(R.id.adView) instanceof AdView);

        // At 19 s the banner has no animation and is still visible; 2 s more passes the 20-second
        // mark, and it must then be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNull(banner.getAnimation());
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aFinishingScreenKeepsItsBannerInPlace() {
        Website221430 activity = startScreen().get();
        LinearLayout content = (LinearLayout) activity.findViewById(R.id.contentLayout);
        // The screen is finishing before showAd; the banner added as the third child must still be
        // visible 30 s later.
        activity.finish();
        assertTrue(new AdMobAdNetwork().showAd(activity, content, BannerPosition.DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, content.getChildAt(2).getVisibility());
    }

    @Test
    public void noAdWalksTheFallbackChainOnceAndItEnds() throws Exception {
        startScreen();
        // After startup the index is 1; one more second of idle time must leave it at 1.
        assertEquals(1, fallbackIndex());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, fallbackIndex());
    }

    @Test
    public void aDestroyedScreenNoLongerWalksTheChain() throws Exception {
        ActivityController<Website221430> controller = startScreen();
        AdNetwork network = new AdNetworkManager().selectNetwork();
        network.showAd(controller.get(), (LinearLayout) controller.get().findViewById(R.id.contentLayout), BannerPosition.DOWN);
        // Destroying the screen after a fresh showAd must bring the index back to 0 once the
        // looper idles.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fallbackIndex());
    }

    @Test
    public void sharesThatDoNotTotalAHundredGiveAdMobEveryDraw() throws Exception {
        AdNetworkManager manager = new AdNetworkManager();
        // Fifty rounds of one fallback step then one pick; each pick must be AdMob, with the
        // manager as listener and not yet shown.
        for (int i = 0; i < 50; i++) {
            manager.getNextFallbackNetwork(new View(Robolectric.buildActivity(Website221430.class).get()));
            AdNetwork network = manager.selectNetwork();
            assertTrue(network instanceof AdMobAdNetwork);
            assertEquals(manager, network.listener);
            assertFalse(network.shown);
            assertEquals("a direct pick restarts the fallback", 0, fallbackIndex());
        }
    }

    @Test
    public void theFallbackIndexStepsOnResetsAndIgnoresANullView() throws Exception {
        AdNetworkManager manager = new AdNetworkManager();
        View view = new View(Robolectric.buildActivity(Website221430.class).get());
        // Traced: reset gives 0, two steps with a view give 2, a null view leaves 2, and reset
        // gives 0 again.
        manager.resetFallbackIndex();
        manager.getNextFallbackNetwork(view);
        manager.getNextFallbackNetwork(view);
        assertEquals(2, fallbackIndex());
        manager.getNextFallbackNetwork(null);
        assertEquals(2, fallbackIndex());
        manager.resetFallbackIndex();
        assertEquals(0, fallbackIndex());
    }

    @Test
    public void backAsksForAnAdMobInterstitialThatIsNotFilledAndTheScreenCloses() {
        Website221430 activity = startScreen().get();
        // The selector must return an AdMob interstitial marked selected; its show returns false,
        // and back must still finish the screen.
        InterstitialAdNetwork interstitial = AdPercentageSelector.selectAdNetwork();
        assertTrue(interstitial instanceof AdMobInterstitialAdNetwork);
        assertTrue(interstitial.selected);
        assertFalse(interstitial.show(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

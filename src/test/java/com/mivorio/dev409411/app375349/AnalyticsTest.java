/*
 * Runs two analytics checks under Robolectric. A full lifecycle of Website221432 must leave
 * AnalyticsManager suppressed with no context in its shared instance. AnalyticsOptOutListener must
 * store an opt-out as "analytics_enabled" false in the default shared preferences, and a withdrawn
 * opt-out as true.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void aScreensSessionPassesThroughAnalyticsWhichStaysOff() {
        // Runs setup through destroy, so each lifecycle callback has fired before the checks.
        Robolectric.buildActivity(Website221432.class).setup().pause().stop().destroy();
        assertTrue(AnalyticsManager.isSuppressed());
        assertNull("no tracker was made", AnalyticsManager.getInstance().appContext);
    }

    @Test
    public void anOptOutIsStoredAsAnalyticsDisabledAndTheReverseAsEnabled() {
        Application application = RuntimeEnvironment.getApplication();
        AnalyticsManager manager = new AnalyticsManager();
        // Sets appContext directly, the same field the first test expects to stay null.
        manager.appContext = application;
        AnalyticsOptOutListener listener = new AnalyticsOptOutListener(manager);
        listener.reportAppOptOut(true);
        // The default passed to getBoolean is the opposite of the expected value, so each
        // assertion passes only if the key was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("analytics_enabled", true));
        listener.reportAppOptOut(false);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("analytics_enabled", false));
    }
}

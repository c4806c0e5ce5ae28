/*
 * Checks the behaviour shared by four website screens, running each one in turn through the same
 * assertions. start builds a launcher intent with an optional page extra, sets the activity up and
 * drains the main looper. webView finds the page view, and menu inflates the options menu into a
 * new MenuBuilder so that items can be found and fired. The tests then drive the WebView's shadow
 * (its clients, history and listeners) and check what the activity loads, starts or finishes.
 * Within one test method the starts share one application, and the first-start dialog test depends
 * on that.
 */
package com.mivorio.dev409411.app375349;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {
    /**
     * Each test iterates over this list, so a screen is covered only if it is added here.
     */
    static final List<Class<? extends SherlockActivity>> SCREENS = Arrays.asList(
            Website221430.class, Website221431.class, Website221432.class, Website221435.class);
    /**
     * The screens read this extra as the page to open. start puts a null page as it is, and the
     * first test expects null to open index.html.
     */
    static final String PAGE = "com.mivorio.dev409411.app375349.NAVIGATION_PAGE";

    static <T extends SherlockActivity> ActivityController<T> start(Class<T> screen, String page) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), screen).putExtra(PAGE, page);
        // setup() runs through resume, and idling afterwards lets posted work such as the page
        // load and the dialog land before the assertions.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static WebView webView(SherlockActivity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    static MenuBuilder menu(SherlockActivity activity) {
        // Calls onCreateOptionsMenu by hand on a new MenuBuilder, so each call yields a separate
        // set of items. A test that watches an item change must keep the item it got.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void opensItsPageTheNamedPageAndNoPageOutsideItsFolder() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            // Each screen's pages live in an asset folder named after its class. A null page opens
            // index.html, a path starting with a slash is appended to the folder, and a path that
            // climbs out with .. falls back to index.html.
            String folder = "file:///android_asset/" + screen.getSimpleName();
            assertEquals(folder + "/index.html", shadowOf(webView(start(screen, null).get())).getLastLoadedUrl());
            assertEquals(folder + "/news/a.html", shadowOf(webView(start(screen, "/news/a.html").get())).getLastLoadedUrl());
            assertEquals(folder + "/index.html", shadowOf(webView(start(screen, "/../secret.html").get())).getLastLoadedUrl());
        }
    }

    @Test
    public void restoresItsHistoryWhenRecreated() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            ActivityController<? extends SherlockActivity> controller = start(screen, null);
            // Pushes a second entry onto the shadow's history, so there is something besides the
            // start page to restore.
            shadowOf(webView(controller.get())).pushEntryToHistory("file:///android_asset/page2.html");
            // The window's own state, its views and action bar, is saved beside the history.
            Bundle state = new Bundle();
            controller.saveInstanceState(state);
            assertNotNull(state.getBundle("android:viewHierarchyState"));
            // recreate saves the state, destroys the activity and creates a new one.
            // controller.get() now returns the new instance, and its WebView must report the
            // pushed URL.
            controller.recreate();
            assertEquals("file:///android_asset/page2.html", webView(controller.get()).getUrl());
        }
    }

    @Test
    public void refreshReloadsAndTheMenuShowsProgressWhileLoading() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            SherlockActivity activity = start(screen, null).get();
            WebView webView = webView(activity);
            MenuItem refresh = menu(activity).findItem(R.id.refresh);
            // The refresh item counts as handled and reloads the page exactly once.
            assertTrue(activity.onOptionsItemSelected(refresh));
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            // Progress below 100 puts an action view on the refresh item, and progress of 100
            // removes it again. This works only because refresh is the item from the same
            // inflation the activity holds.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
            assertNotNull(refresh.getActionView());
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            assertNull(refresh.getActionView());
        }
    }

    @Test
    public void progressThatBeganBeforeTheMenuShowsOnceItExists() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            // Only create() runs here, so no options menu exists when the progress arrives. The
            // screen has to remember that a load is under way and show it once menu(activity)
            // inflates the menu.
            SherlockActivity activity = Robolectric.buildActivity(screen).create().get();
            WebView webView = webView(activity);
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
            assertNotNull(menu(activity).findItem(R.id.refresh).getActionView());
        }
    }

    @Test
    public void backWalksTheHistoryThenLeavesAndUpLeaves() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            SherlockActivity activity = start(screen, null).get();
            WebView webView = webView(activity);
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // setCanGoBack stands in for real history. With it set, back steps the WebView back
            // and the activity stays open.
            shadowOf(webView).setCanGoBack(true);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            shadowOf(webView).setCanGoBack(false);
            // With no history, the back key no longer calls goBack, so the count stays 1.
            // onBackPressed then finishes the screen.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());

            SherlockActivity other = start(screen, null).get();
            // The home (up) item finishes the screen without going through the history.
            assertTrue(shadowOf(other).clickMenuItem(android.R.id.home));
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void downloadsAndAppLinksGoToOtherAppsAndWebLinksStay() {
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            SherlockActivity activity = start(screen, null).get();
            WebView webView = webView(activity);
            // A download is handed to another app as ACTION_VIEW of its URL instead of being
            // loaded in place. The started intent is read from the shadow's queue.
            shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/a.pdf", "", "", "application/pdf", 1);
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://localhost/a.pdf", download.getDataString());

            // Each pair is a link and the action its intent must carry: tel opens the dialer, and
            // the others are viewed. A true result from shouldOverrideUrlLoading means the WebView
            // does not load the link itself.
            String[][] links = {{"tel:123", Intent.ACTION_DIAL}, {"mailto:a@b.c", Intent.ACTION_VIEW},
                    {"geo:1,2", Intent.ACTION_VIEW}, {"market://details?id=x", Intent.ACTION_VIEW}};
            for (String[] link : links) {
                assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link[0]));
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(link[1], started.getAction());
                assertEquals(link[0], started.getDataString());
            }
            // An http link returns false, so the WebView loads it, and no intent is queued.
            assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/b.html"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void shareListsTheAppsThatTakeTheTextAndStartsTheChosenOne() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Registers one activity taking ACTION_SEND of text/plain in the default category, so the
        // package manager resolves exactly one share target.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);

        for (Class<? extends SherlockActivity> screen : SCREENS) {
            SherlockActivity activity = start(screen, null).get();
            MenuBuilder menu = menu(activity);
            // Performing the share item fills its submenu with one entry per resolved app. Submenu
            // item id 0 is the first entry, and here the only one.
            menu.performIdentifierAction(R.id.share, 0);
            SubMenu targets = menu.findItem(R.id.share).getSubMenu();
            assertEquals(1, targets.size());
            // The chosen entry starts ACTION_SEND aimed at that component and carrying the app's
            // share text.
            targets.performIdentifierAction(0, 0);
            Intent shared = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            assertEquals(mail, shared.getComponent());
            assertEquals(activity.getString(R.string.share_text), shared.getStringExtra(Intent.EXTRA_TEXT));

            // With sharing off, or no check at all, no targets are listed.
            ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
            provider.shareEnabledCheck = () -> false;
            // targets is the same submenu object as before, so each refill replaces the earlier
            // entry and its size drops to 0.
            menu.performIdentifierAction(R.id.share, 0);
            assertEquals(0, targets.size());
            provider.shareEnabledCheck = null;
            menu.performIdentifierAction(R.id.share, 0);
            assertEquals(0, targets.size());
        }
    }

    @Test
    public void theAppDialogShowsOnTheFirstStartOnly() {
        // The first start shows an alert whose message must contain 1.0. The message is also the
        // assertion's failure text.
        start(Website221430.class, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("1.0"));
        dialog.dismiss();
        // After the dismissal, every screen (Website221430 again included) starts without a
        // showing dialog. getLatestDialog can still return the dismissed dialog, so the check is
        // on isShowing rather than on null.
        for (Class<? extends SherlockActivity> screen : SCREENS) {
            start(screen, null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}

/*
 * Launches one screen of the app under Robolectric the way the launcher would, runs by hand any
 * services it started, then prints what is on screen and renders the window to a PNG. The intent
 * is built from system properties and the activity is driven through its whole start-up. Each
 * queued service intent is then fed to a new RssService, and the main looper is drained so that
 * posted results land before anything is read. Printing walks the window's view tree and any
 * showing dialog, and the image is drawn after a fixed 480 by 800 measure and layout.
 */
package com.mivorio.dev409411.app375349;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the screen named by -Dstart= from its launcher intent (-Ddata= its data, -Dpage= its
 * NAVIGATION_PAGE), plays the host for the services it starts, prints what it shows and saves
 * target/NAME.png. Run only when named: mvn -B test -Dtest=Start -Dstart=Website221430
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The name is appended to this class's package, so it must be a simple class name in that
        // package.
        String name = System.getProperty("start", "Website221430");
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(application, getClass().getPackage().getName() + "." + name);
        if (System.getProperty("data") != null) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        if (System.getProperty("page") != null) {
            intent.putExtra("com.mivorio.dev409411.app375349.NAVIGATION_PAGE", System.getProperty("page"));
        }
        // A bad -Dstart fails here, before anything starts: Class.forName throws
        // ClassNotFoundException for an unknown class, and asSubclass throws ClassCastException
        // for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Background tasks (thumbnails) run in place, their results on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() runs create through resume and visible, so any services started in onCreate or
        // onResume are already queued when the loop below runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        // A service started while another intent is handled is queued too and is handled in a
        // later round; the loop ends once the queue is empty. Each intent gets its own service
        // instance, which is created but never passed through onStartCommand, and its
        // onHandleIntent runs on the test thread.
        for (Intent service; (service = shadowOf(application).getNextStartedService()) != null; ) {
            RssService rssService = Robolectric.buildService(RssService.class, service).create().get();
            rssService.onHandleIntent(service);
        }
        // Drains the work that the services and in-place background tasks posted to the main
        // looper, so the printed views show their results.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen must extend one of these two activity types; any other Activity fails here
        // with a ClassCastException.
        CharSequence title = activity instanceof SherlockActivity
                ? ((SherlockActivity) activity).getSupportActionBar().getTitle()
                : ((SherlockFragmentActivity) activity).getSupportActionBar().getTitle();
        System.out.println("title: " + title);
        View root = activity.getWindow().getDecorView();
        print(root);
        // Only the most recent dialog is printed, and only while it is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // The fixed 480 by 800 measure and layout match the bitmap's size. Without them the window
        // could be unlaid and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root.
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    /**
     * Walks the tree depth first. An invisible or gone view returns before its children are
     * visited, so its whole subtree is skipped, and a TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("webview: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        // A WebView is itself a ViewGroup, so its children are still walked after its URL is
        // printed.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

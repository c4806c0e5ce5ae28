/*
 * Hosts one WebView in an action-bar activity and configures it for JavaScript, storage, zoom and
 * downloads. The first page comes from an intent extra, then from saved state, then from a string
 * resource. Lifecycle callbacks forward to ActivityLifecycle and SessionTracker, and pause and
 * resume the WebView and cookie syncing along with the activity. The refresh menu item reloads the
 * page and can show a spinner, and the back key walks page history first.
 */
package com.mivorio.dev409411.app375349;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity displaying a web page
 */
public class Website221430 extends SherlockActivity
{
	private static HomeAsUpHelper styleProvider = new HomeAsUpHelper ();
	/**
	 * -1 means unresolved; onCreate fills it from ActionBarHelper and onStart reapplies it on each
	 * start.
	 */
	int themeId = -1;
	private int fallbackThemeId = -1;
	WebView webView;
    /**
     * Null until onCreateOptionsMenu runs, or if the menu has no refresh item; both progress
     * methods check this.
     */
    private MenuItem refreshItem;
    boolean pendingLoad = false;
    /**
     * Lets a spinner requested before the menu exists appear once onCreateOptionsMenu builds it.
     */
    boolean showProgressOnMenu = false;
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

	/**
	 * Sends the given method to the WebView instance, ignoring method availability.
     * @param method name of a no-argument WebView method
     */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				Class<?> c = WebView.class;
				// Looked up by name at run time, so the lifecycle callback carries on normally
				// when WebView lacks this public no-argument method or the call throws.
				Method m = c.getMethod(method);
				m.invoke(webView);
			} catch (NoSuchMethodException ignore) {
			} catch (IllegalAccessException ignore) {
			} catch (InvocationTargetException ignore) {
			}
		}
	}

    /**
     * Returns true if the path of the given URL has no parent directory segments.
     */
    private static boolean isWithinAssets(String url) {
        String path = Uri.parse (url).getPath();
        if (path == null) {
            return false;
        }
        // Backslashes become slashes first, so "..\x" is also caught; a path of
        // "/android_asset/Website221430/../x" splits into "", "android_asset", "Website221430",
        // "..", "x" and is refused.
        for (String segment : path.replace ('\\', '/').split ("/")) {
            if (segment.equals ("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Show an indeterminate progress indicator on the options menu
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            // Does nothing until onCreateOptionsMenu has stored refreshItem.
            refreshItem.setActionView (R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hide the progress indicator from the options menu
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView (null);
        }
    }

    @Override
    public void onBackPressed() {
    	ActivityLifecycle.onBackPressed (this);
      	super.onBackPressed();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.website221430);

        SessionTracker.init (this);

        if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId (this);
		}
        ActionBar ab = getSupportActionBar ();
        if (ab != null) {
        	ActionBarHelper.configure (ab, false, styleProvider.isEnabled (this, "classic"));
        	ActionBarHelper.applyTheme (ab, themeId);
        }

        // Must run before onPause and onResume call CookieSyncManager.getInstance, which needs
        // this instance.
        CookieSyncManager.createInstance (this);
        webView = (WebView) findViewById (R.id.webView1);
        webView.setWebChromeClient (new Website221430ChromeClient (this));

        if (geolocationEnabled == true) {
            webView.getSettings().setGeolocationEnabled (true);
        }

        webView.setWebViewClient (new Website221430WebClient (this));
        webView.getSettings().setJavaScriptEnabled (true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically (true);
        webView.getSettings().setLightTouchEnabled (true);
        webView.getSettings().setDatabaseEnabled (true);
        webView.getSettings().setDatabasePath ("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled (true);
        // PluginState exists only from API level 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState (WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls (zoomEnabled);
        webView.getSettings().setSupportZoom (zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode (zoomEnabled);
        webView.getSettings().setUseWideViewPort (zoomEnabled);

        webView.setDownloadListener (new Website221430DownloadListener (this));

        // Stays empty with no intent and becomes null when the extra is missing; both fall through
        // to the next branch.
        String navigationPage = "";
        Intent rxIntent = getIntent();
        if (rxIntent != null) {
        	navigationPage = rxIntent.getStringExtra ("com.mivorio.dev409411.app375349.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals ("")
                && isWithinAssets ("file:///android_asset/" + "Website221430" + navigationPage)) {
            String url = "file:///android_asset/" + "Website221430" + navigationPage;
            webView.loadUrl (url);
        }
        else if (savedInstanceState != null) {
            // Restores the history onSaveInstanceState wrote when the activity is recreated.
            webView.restoreState (savedInstanceState);
        }
        else {
            webView.loadUrl (getString (R.string.Website221430_webview_content));
		}

        LinearLayout topLayout = (LinearLayout) findViewById (R.id.contentLayout);
        ActivityLifecycle.attach (this, topLayout, ContentPosition.NONE, false);

		Startup.onActivityCreated (this);
    }

    @Override
    protected Dialog onCreateDialog (int id) {
        Dialog dialog;

        switch (id) {
        // Id 0 comes from AppDialog; other ids go to the default, which returns null for ids it
        // does not know.
        case 0:

            dialog = AppDialog.create (this);
            break;

        default:
            dialog = super.onCreateDialog (id);
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate (R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateCommonMenu (inflater, menu);
        refreshItem = menu.findItem (R.id.refresh);
        if (showProgressOnMenu) {
            showProgress();
        }
        return super.onCreateOptionsMenu (menu);
    }

    @Override
    protected void onDestroy() {
   		ActivityLifecycle.onDestroy (this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Consuming the key while history remains stops the default back handling, so the activity
        // stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
           webView.goBack();
           return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean rv = false;
        switch (item.getItemId()) {
        case R.id.refresh:
            // Reported as handled even when webView is null.
            rv = true;
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
			if (ActionBarHelper.handleMenuItem (this, item)) {
				rv = true;
			} else {
				rv = super.onOptionsItemSelected (item) || rv;
			}
        }
        return rv;
    }

    @Override
    protected void onPause() {
        // Shared hooks run before super.onPause, and the WebView and cookies pause after it;
        // onResume reverses this order.
        ActivityLifecycle.pause();
        ActivityLifecycle.onPause (this);
        super.onPause();
        invokeWebViewMethod ("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {
        super.onPrepareDialog (id, dialog);
        switch (id) {
        case 0:
            // Runs before every showing of dialog 0, while onCreateDialog runs once per id.
            AppDialog.prepare (dialog);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod ("onResume");
        CookieSyncManager.getInstance().startSync();
		ActivityLifecycle.onResume (this);
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState (outState);
        // Fills the bundle that onCreate later hands to restoreState.
        webView.saveState (outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycle.onStart (this);

        ActionBarHelper.updateTheme (getSupportActionBar (), themeId);

        // Opens a session named "Website" that onStop closes.
        SessionTracker.startSession (this, "Website");
    }

    @Override
    protected void onStop() {
        super.onStop();
   		ActivityLifecycle.stop ();

        SessionTracker.endSession (this);
    }
}

package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the menu shared by the screens.
 */
final class ActionBarHelper {

    /**
     * The theme the manifest gives the activity (or the application), or -1 when it can't be read.
     */
    static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    static void configure(ActionBar actionBar, boolean useLogo, boolean homeAsUp) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /**
     * Applies the style to the bar's themed context; a null bar or an unset id changes nothing.
     */
    static void applyTheme(ActionBar actionBar, int themeId) {
        if (actionBar != null && themeId > 0) {
            actionBar.getThemedContext().setTheme(themeId);
        }
    }

    static void updateTheme(ActionBar actionBar, int themeId) {
        applyTheme(actionBar, themeId);
    }

    static void inflateCommonMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_menu, menu);
        MenuItem shareItem = menu.findItem(R.id.share);
        if (shareItem != null && shareItem.getActionProvider() instanceof ShareActionProvider) {
            final ShareActionProvider provider = (ShareActionProvider) shareItem.getActionProvider();
            // Sharing is on while the app has a text to share.
            provider.shareEnabledCheck = new ShareEnabledCheck() {
                @Override
                public boolean isEnabled() {
                    return provider.context.getString(R.string.share_text).length() > 0;
                }
            };
        }
    }

    /**
     * Handles the home/up item: up to the declared parent, else the screen closes.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        Intent parent = getParentIntent(activity);
        if (parent != null) {
            NavUtils.navigateUpTo(activity, parent);
        } else {
            activity.finish();
        }
        return true;
    }

    static Intent getParentIntent(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }
}

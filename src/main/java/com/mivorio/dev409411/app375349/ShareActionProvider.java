/*
 * An ActionBarSherlock provider with no action view whose submenu is rebuilt each time it opens.
 * It is cleared, then filled with one item per label from the share_history ShareIntentBuilder
 * when ShareEnabledProvider reports sharing on. All items share one click listener.
 */
package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's provider: a submenu with one item per app that takes the share intent.
 */
public final class ShareActionProvider extends ActionProvider {
    static final String DEFAULT_MODEL_NAME = "share_history";

    final Context context;
    final String modelName = DEFAULT_MODEL_NAME;
    ShareEnabledCheck shareEnabledCheck;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        // When sharing is off, the submenu stays empty.
        if (!new ShareEnabledProvider(this).isShareEnabled()) {
            return;
        }
        List<CharSequence> labels = ShareIntentBuilder.getInstance(context, modelName).getTargetLabels();
        ShareMenuItemClickListener listener = new ShareMenuItemClickListener(this);
        for (int i = 0; i < labels.size(); i++) {
            // Group 0; the id and order are the label's index, e.g. the third app gets id 2.
            subMenu.add(0, i, i, labels.get(i)).setOnMenuItemClickListener(listener);
        }
    }
}

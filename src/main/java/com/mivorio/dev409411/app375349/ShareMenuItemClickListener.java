/*
 * On a menu click, asks ShareIntentBuilder for an intent matching the item id, using the
 * provider's context and model name, and starts the intent when one is built. If no intent is
 * built, nothing happens.
 */
package com.mivorio.dev409411.app375349;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = ShareIntentBuilder.getInstance(provider.context, provider.modelName).buildIntent(item.getItemId());
        if (intent != null) {
            provider.context.startActivity(intent);
        }
        // Returns true even when no intent was started, so the click always counts as handled.
        return true;
    }

}

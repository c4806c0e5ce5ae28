/*
 * Answers isShareEnabled by asking the ShareActionProvider's shareEnabledCheck, which is read
 * fresh on each call, and returns false while no check is set.
 */
package com.mivorio.dev409411.app375349;

final class ShareEnabledProvider implements ShareEnabledCallback {
    final ShareActionProvider provider;

    ShareEnabledProvider(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isShareEnabled() {
        boolean isEnabled = false;

        if (provider.shareEnabledCheck != null)
            isEnabled = provider.shareEnabledCheck.isEnabled();

        return isEnabled;
    }

}

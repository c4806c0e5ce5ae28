/*
 * Routes a content fragment's WebView events. Page start and finish set the fragment's loading
 * flag and notify it. Each URL load is either handed to another app or loaded inside the WebView.
 */
package com.mivorio.dev409411.app375349;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {
	/**
	 * Receives the loading flag and callbacks; its startActivity launches the dialer and viewer
	 * intents.
	 */
	final RSSContentFragment fragment;

	LinkWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		// The flag is set before the callback so onLoadingFinished already sees it false.
		fragment.loading = false;
		fragment.onLoadingFinished();
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		fragment.loading = true;
		fragment.onLoadingStarted();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("market://")) {
			// An unknown hit-test type means the load was not traced to a tapped element, so it
			// stays in the WebView; tapped non-asset URLs go to the browser.
			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			boolean hasHitTestResult = (hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE);
			if (hasHitTestResult) {
				try {
					// Asset URLs stay in the WebView even when tapped.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							// A tapped non-asset URL leaves for the browser; if no activity
							// handles it, it loads here instead.
							BrowserLauncher.openUrl(view.getContext(), url);
						} catch (ActivityNotFoundException activitynotfoundexception) {
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		}
		// Always returns true, since every branch either starts an activity or calls loadUrl
		// itself.
		return true;
	}

}

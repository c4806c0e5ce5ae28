/*
 * newInstance packs an entry's fields into the fragment's arguments, and onCreateView reads them
 * back to fill the title, date and a WebView. In in-app link mode the WebView loads the entry's
 * link; otherwise it renders the stored HTML. LinkWebViewClient is handed the fragment, and
 * onLoadingStarted and onLoadingFinished toggle the progress view, which exists only after
 * onCreateView.
 */
package com.mivorio.dev409411.app375349;

import android.os.Bundle;
import android.text.Html;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry's page: its title, date and content.
 */
public class RSSContentFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String LINK = "link";
    private static final String CONTENT_TEXT = "contentText";
    private static final String DATE = "date";
    private static final String LINK_ACTION = "linkAction";

    boolean loading;
    private View progress;

    /**
     * Arguments, unlike fields, are kept when the system recreates the fragment through its
     * no-argument constructor.
     */
    static RSSContentFragment newInstance(String title, String link, String contentText, String date, LinkAction action) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(LINK, link);
        args.putString(CONTENT_TEXT, contentText);
        args.putString(DATE, date);
        // The mode is stored as an ordinal and turned back into a constant by LinkAction.values().
        args.putInt(LINK_ACTION, action.ordinal());
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content, container, false);
        // Titles may hold markup, rendered as in the list.
        ((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(args.getString(TITLE), EntryListAdapter.imageGetter, null));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString(DATE));
        progress = view.findViewById(R.id.content_progress);
        WebView webView = (WebView) view.findViewById(R.id.content_webview);
        webView.setWebViewClient(new LinkWebViewClient(this));
        if (LinkAction.values()[args.getInt(LINK_ACTION)] == LinkAction.OPEN_LINK_IN_APP) {
            webView.loadUrl(args.getString(LINK));
        } else {
            // The link as base URL lets relative links and images in the content resolve against
            // the entry's page.
            webView.loadDataWithBaseURL(args.getString(LINK), args.getString(CONTENT_TEXT), "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * A call before onCreateView would find progress still null.
     */
    void onLoadingStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    void onLoadingFinished() {
        progress.setVisibility(View.GONE);
    }
}

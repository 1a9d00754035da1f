package com.valtedor.krifation.utils.x5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Android's WebView under the name the app uses for its web pages, with the page navigation
 * methods the app calls.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Links open in this view, so navigateBack has a history to go through.
        setWebViewClient(new WebViewClient());
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public boolean canNavigateBack() {
        return canGoBack();
    }

    public void navigateBack() {
        goBack();
    }
}

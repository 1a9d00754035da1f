// Stand-in for AdvancedWebView (im.delight.android.webview), which no registry serves: a WebView
// that opens its pages in itself with JavaScript on, for the app's H5 pages. Written from this
// app's callers, which only load URLs.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}

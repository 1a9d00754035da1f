/*
 * Wraps either a system WebView or an X5-based web view in a LinearLayout, selected by
 * mCurrentWebviewType. The constructors inflate one layout holding both views, bind the fields,
 * attach the tree and then set up only the selected view: settings, a page client and back-key
 * handling for the system view, or back-key handling alone for the X5 view. loadUrl branches on
 * the same field, and nothing in this class reassigns it, so setup and loading always target the
 * same view.
 */
package com.valtedor.krifation.ui.customerviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class WebviewLayout extends LinearLayout{
    /**
     * Values for mCurrentWebviewType: WEBVIEW_TYPE selects mWebView and X5_WEBVIEW_TYPE selects
     * mX5WebView.
     */
    public static final int WEBVIEW_TYPE = 0;
    public static final int X5_WEBVIEW_TYPE = 1;

    @Bind(R.id.webv)
    NoScrollWebView mWebView;

    @Bind(R.id.x5_webv)
    X5NoScrollWebView mX5WebView;

    private Context mContext;
    private View mRootView;

    private int mCurrentWebviewType = WEBVIEW_TYPE;

    public WebviewLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public WebviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added explicitly, so its root becomes a
        // child of this layout. Binding must follow inflation because the binder looks the ids up
        // in mRootView.
        mRootView = inflater.inflate(R.layout.layout_webview, null);
        ButterKnife.bind(this, mRootView);
        addView(mRootView);

        // This runs after binding because both init methods dereference the bound view fields.
        if (mCurrentWebviewType == WEBVIEW_TYPE) {
           initWebView();
        } else {
            initX5WebView();
        }
    }

    private void initWebView()  {
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // On API 19 and above the next call overrides this. Only older devices therefore bypass
        // the cache; newer ones use cached content when present and otherwise go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and above, lets an HTTPS page load some HTTP subresources that the
            // platform default can block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 在页面加载结束时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 在页面加载开始时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is shown as soon as a page starts, so it stays visible even if the load
                // later fails.
                mWebView.setVisibility(VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The view is made visible before the load is cancelled, so the page area still
                // shows after an SSL failure.
                mWebView.setVisibility(VISIBLE);
                // 拒绝无效证书
                handler.cancel();
            }
        });

        mWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Consumes only a back key-down while the view has history. In every other case it
                // returns false, so the key keeps its normal handling outside the web view.
                boolean ret = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    ret = true;
                }
                return ret;
            }
        });
    }

    private void initX5WebView()  {
        // Applies the same back-key rule as the system view, using the X5 view's canNavigateBack
        // and navigateBack.
        mX5WebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && mX5WebView.canNavigateBack()) {
                    mX5WebView.navigateBack();
                    ret = true;
                }
                return ret;
            }
        });
    }

    public void loadUrl (String url) {
        if (mCurrentWebviewType == WEBVIEW_TYPE) {
            mWebView.loadUrl(url);
        } else {
            mX5WebView.loadPage(url);
        }
    }
}

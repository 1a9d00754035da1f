/*
 * Binds a WebviewLayout's two web view fields to the views with ids webv and x5_webv inside the
 * source, and nulls both on unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class WebviewLayout$$ViewBinder<T extends WebviewLayout> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, rather than returning null, when the id is absent from the
        // source.
        target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.webv, "field 'mWebView'"), R.id.webv, "field 'mWebView'");
        target.mX5WebView = finder.castView((View) finder.findRequiredView(source, R.id.x5_webv, "field 'mX5WebView'"),
                R.id.x5_webv, "field 'mX5WebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mX5WebView = null;

    }
}

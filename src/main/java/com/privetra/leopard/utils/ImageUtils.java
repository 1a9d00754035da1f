package com.privetra.leopard.utils;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into Fresco's SimpleDraweeView. A null view is ignored.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty url clears the image, so the view shows only its placeholder.
     */
    public void setImageURL(String url, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.setImageURI(url == null || url.length() == 0 ? null : Uri.parse(url));
    }

    public void setImageURI(Uri uri, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.setImageURI(uri);
    }

    /**
     * Shows a drawable or mipmap of the app through Fresco's res:/// scheme.
     */
    public void setImageResId(int resId, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }
}

/*
 * Shows short or long toasts from a text or a string resource through one shared instance; every
 * overload ends in showToast, which builds the toast on the application context.
 */
package com.privetra.leopard.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows prompts as toasts. A null context (e.g. a detached fragment's activity) shows nothing.
 */
public class PromptUtils {

    private static final PromptUtils INSTANCE = new PromptUtils();

    private PromptUtils() {
    }

    public static PromptUtils getInstance() {
        return INSTANCE;
    }

    public void showShortPromptToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public void showShortPromptToast(Context context, int resId) {
        // The resource is resolved here, so the null check must come first, since
        // context.getString on a null context would throw.
        if (context != null) {
            showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public void showLongPromptToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public void showLongPromptToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    private void showToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        // Using the application context keeps the toast from holding on to the caller's activity.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}

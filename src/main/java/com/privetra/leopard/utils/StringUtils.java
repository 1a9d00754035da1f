package com.privetra.leopard.utils;

import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtils {

    private static final StringUtils INSTANCE = new StringUtils();

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    private static final Pattern INTEGER = Pattern.compile("[-+]?[0-9]+");
    /**
     * Digits with one decimal point, e.g. "12.5", ".5" or "12." (a number still being typed).
     */
    private static final Pattern DOUBLE = Pattern.compile("[-+]?([0-9]+\\.[0-9]*|\\.[0-9]+)");

    private StringUtils() {
    }

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Only the digits 0 to 9, with no sign or point.
     */
    public boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    public boolean isDouble(String str) {
        return str != null && DOUBLE.matcher(str).matches();
    }

    /**
     * A null text clears the view. A null view is ignored.
     */
    public void setText(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }
}

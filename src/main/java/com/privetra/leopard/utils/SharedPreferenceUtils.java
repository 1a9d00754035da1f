/*
 * Wraps SharedPreferences as static one-key getters and setters, overloaded by the type of the
 * default or stored value; each call reopens the file by name through getPreferences, so no handle
 * is kept between calls.
 */
package com.privetra.leopard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value in the private preferences file named fileName. Writes commit
 * synchronously, so a following read sees the new value.
 */
public class SharedPreferenceUtils {

    /**
     * Reading a key that was stored with another type throws ClassCastException, e.g. a key
     * written as int and read as boolean.
     */
    public static boolean getSharedPreferences(String fileName, String key, Context context, boolean defValue) {
        return getPreferences(fileName, context).getBoolean(key, defValue);
    }

    public static String getSharedPreferences(String fileName, String key, Context context, String defValue) {
        return getPreferences(fileName, context).getString(key, defValue);
    }

    public static int getSharedPreferences(String fileName, String key, Context context, int defValue) {
        return getPreferences(fileName, context).getInt(key, defValue);
    }

    public static void setSharedPreferences(String fileName, String key, boolean value, Context context) {
        // commit() blocks the calling thread until the file is written; its boolean result is not
        // returned to the caller.
        getPreferences(fileName, context).edit().putBoolean(key, value).commit();
    }

    public static void setSharedPreferences(String fileName, String key, String value, Context context) {
        // A null value removes the key, as SharedPreferences.Editor.putString does.
        getPreferences(fileName, context).edit().putString(key, value).commit();
    }

    public static void setSharedPreferences(String fileName, String key, int value, Context context) {
        getPreferences(fileName, context).edit().putInt(key, value).commit();
    }

    private static SharedPreferences getPreferences(String fileName, Context context) {
        // MODE_PRIVATE limits the file to this app; the same fileName gives back the same cached
        // SharedPreferences object.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}

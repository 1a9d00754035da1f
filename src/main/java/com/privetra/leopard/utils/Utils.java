/*
 * Loads bundled asset text, such as JSON, into a String for the caller to parse.
 */
package com.privetra.leopard.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Utils {

    /**
     * Reads a file from the app's assets as UTF-8 text. A missing or unreadable file gives "".
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader and the asset stream even when reading throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int count;
            // read returns -1 at end of file; only count chars are appended, since the last read
            // can fill the buffer partly.
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Text read before the error is dropped, so the caller gets either the whole file or
            // "".
            return "";
        }
        return builder.toString();
    }
}

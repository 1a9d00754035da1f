/*
 * Keeps the status bar height and the screen width, height and size as process-wide static values,
 * each written by its setter and read back unchanged by its getter. Each getter returns 0 until
 * its setter runs, so the setters must be called before any reader relies on these values.
 */
package com.privetra.leopard.config;

public class AppConfig {


    private static int statusBarHeight;
    private static int screenWidth;
    private static int screenHeight;
    private static float screenSize;

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }


    public static float getScreenSize() {
        return screenSize;
    }

    public static void setStatusBarHeight(int statusBarHeight) {
        AppConfig.statusBarHeight = statusBarHeight;
    }

    public static void setScreenWidth(int screenWidth) {
        AppConfig.screenWidth = screenWidth;
    }

    public static void setScreenHeight(int screenHeight) {
        AppConfig.screenHeight = screenHeight;
    }

    public static void setScreenSize(float screenSize) {
        AppConfig.screenSize = screenSize;
    }
}

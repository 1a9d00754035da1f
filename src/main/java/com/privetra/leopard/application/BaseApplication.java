package com.privetra.leopard.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.privetra.leopard.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application of the maker's apps. It keeps the single instance, the screen metrics in
 * AppConfig, Fresco and the list of live activities that exit() finishes.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initScreenConfig();
        initFresco();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity still registered, newest first, so the app leaves the screen.
     */
    public void exit() {
        List<Activity> running = new ArrayList<>(activities);
        activities.clear();
        for (int i = running.size() - 1; i >= 0; i--) {
            if (!running.get(i).isFinishing()) {
                running.get(i).finish();
            }
        }
    }

    private void initScreenConfig() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConfig.setScreenWidth(metrics.widthPixels);
        AppConfig.setScreenHeight(metrics.heightPixels);
        // Screen size is the diagonal in inches.
        if (metrics.xdpi > 0 && metrics.ydpi > 0) {
            float width = metrics.widthPixels / metrics.xdpi;
            float height = metrics.heightPixels / metrics.ydpi;
            AppConfig.setScreenSize((float) Math.sqrt(width * width + height * height));
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            AppConfig.setStatusBarHeight(getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * Fresco runs without its native code (no SoLoader), decoding through Android's own
     * BitmapFactory and keeping images in Java heap buffers.
     */
    private void initFresco() {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        builder.experiment().setNativeCodeDisabled(true);
        ImagePipelineConfig config = builder.build();
        Fresco.initialize(this, config, null, false);
    }
}

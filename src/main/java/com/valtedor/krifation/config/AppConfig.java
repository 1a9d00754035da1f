/*
 * Holds one mutable static setting: the application package name.
 */
package com.valtedor.krifation.config;

/**
 * 通用配置
 *
 */
public class AppConfig {
    public static String packageName="com.valtedor.krifation";
}

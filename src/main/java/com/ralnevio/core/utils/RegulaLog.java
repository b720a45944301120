/*
 * Static logging entry points by tag, message and throwable, plus a shared enable flag; as
 * written, no method does anything with its arguments.
 */
package com.ralnevio.core.utils;

public class RegulaLog {
    /**
     * Starts true, and NativeWrapper.setEnableLogs overwrites it for the whole process.
     */
    public static boolean isEnableLog = true;

    public static void e(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, Exception exception) {
    }

    public static void e(String tag, String msg, Exception exception) {
    }

    public static void d(String msg) {
    }

    public static void d(Throwable throwable) {
    }

    public static void e(String msg) {
    }

    public static void e(Throwable throwable) {
    }

    public static void e(String msg, Throwable throwable) {
    }
}

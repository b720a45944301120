/*
 * Reaches the process's current Application by reflection on ActivityThread.currentApplication.
 */
package com.ralnevio.common.utils;

import android.content.Context;

/**
 * The application context, for code that is handed none.
 */
public final class ApplicationUtil {

    /** The running Application, taken from the process's ActivityThread; null if there is none. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, yields null.
            return null;
        }
    }
}

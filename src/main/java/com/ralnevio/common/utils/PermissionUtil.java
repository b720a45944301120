/*
 * Thin wrappers over the AndroidX permission checks.
 */
package com.ralnevio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public final class PermissionUtil {

    public static boolean isPermissionGranted(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The user refused the permission before, so the system shows the rationale. */
    public static boolean isPermissionsDenied(Activity activity, String permission) {
        // True only after an earlier refusal where the user did not choose to stop being asked; it
        // is false before the first request.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

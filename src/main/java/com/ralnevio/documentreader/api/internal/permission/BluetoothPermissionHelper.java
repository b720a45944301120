/*
 * Sorts a runtime permission into granted, denied (can still be asked) or blocked, then acts on
 * it. A denied permission gets a system request with code 198, and a blocked one gets a dialog
 * whose Settings button goes to PermissionSettingsListener. A boolean in the default shared
 * preferences, keyed by the permission name, records that a rationale was shown.
 * neverAskAgainSelected compares that flag with the activity's current rationale answer to
 * separate "blocked" from "never asked". Nothing in this class writes the flag except
 * setShouldShowStatus.
 */
package com.ralnevio.documentreader.api.internal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.documentreader.api.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import dialog.PermissionSettingsListener;

public class BluetoothPermissionHelper {
    @IntDef({
            GRANTED,
            DENIED,
            BLOCKED_OR_NEVER_ASKED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionStatus {}
    public static final int GRANTED = 0;
    public static final int DENIED = 1;
    public static final int BLOCKED_OR_NEVER_ASKED = 2;

    public static final int BLE_ACCESS_PERMISSION = 198;

    /**
     * Stores true under the permission's own name, so each permission keeps a separate flag in the
     * shared default preferences.
     */
    public static void setShouldShowStatus(Context context, String permission) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permission, true);
        editor.apply();
    }

    public static boolean getRatinaleDisplayStatus(Context context, String permission) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(permission, false);
    }

    public static boolean neverAskAgainSelected(Activity activity, String permission) {
        // On the path from getPermissionStatus, the rationale answer is always false. So this is
        // true only when the stored flag is true, meaning a rationale was once recorded and the
        // system no longer offers one. With no stored flag it is false, and the permission is
        // still requested.
        return getRatinaleDisplayStatus(activity, permission) != activity.shouldShowRequestPermissionRationale(permission);
    }

    @PermissionStatus
    public static int getPermissionStatus(Activity activity, String permission) {
        // A true rationale means the user declined before but can still be asked, so it counts as
        // DENIED without checking the grant.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return DENIED;
        } else if (!PermissionUtil.isPermissionGranted(activity, permission)) {
            return neverAskAgainSelected(activity, permission) ? BLOCKED_OR_NEVER_ASKED : DENIED;
        } else {
            return GRANTED;
        }
    }

    public static void requestPermission(@NonNull Activity activity, String permission) {
        // @NonNull is only an annotation, so this check still stops null callers at runtime.
        if (activity == null)
            return;

        int permissionStatus = getPermissionStatus(activity, permission);
        // GRANTED matches no case, so an already granted permission does nothing here.
        switch (permissionStatus) {
            case DENIED:
                ActivityCompat.requestPermissions(activity, new String[]{permission}, BLE_ACCESS_PERMISSION);
                break;
            case BLOCKED_OR_NEVER_ASKED:

                new AlertDialog.Builder(activity).setMessage(R.string.strBluetoothPermissionRequired)
                        .setNegativeButton(R.string.strOK, null)
                        .setPositiveButton(R.string.strSettings, new PermissionSettingsListener(activity)).create().show();
        }
    }
}

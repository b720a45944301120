/*
 * Checks and requests the device state that Bluetooth LE work depends on: the LE feature, the
 * adapter switched on, a location provider on, and permissions that vary with the Android version.
 * isBluetoothSettingsReady runs its checks in a fixed order and returns false at the first
 * failure; it requests nothing itself. The two request methods open system screens for a result,
 * using codes 196 and 197, so the activity's onActivityResult must compare against these
 * constants. Every method treats a null activity as "not ready" or does nothing.
 */
package com.ralnevio.documentreader.api.internal.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import com.ralnevio.common.utils.PermissionUtil;

public class BluetoothSettingsHelper {
    public static final int INTENT_REQUEST_ENABLE_LOCATION = 196;
    public static final int INTENT_REQUEST_ENABLE_BLUETOOTH = 197;

    // Checks whether the device supports Bluetooth LE
    public static boolean isBluetoothSupported(Activity activity) {
        if (activity == null)
            return false;

        PackageManager pm = activity.getPackageManager();
        // Tests only the LE feature, so a device with classic Bluetooth but no LE counts as
        // unsupported.
        boolean deviceSupportsBluetooth = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        return deviceSupportsBluetooth;
    }

    // Checks whether the bluetooth is enabled
    public static boolean isBluetoothEnabled(Activity activity) {
        if (activity == null)
            return false;

        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null)
            return false;

        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // A device with no adapter counts as disabled rather than failing.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public static boolean isBluetoothSettingsReady(Activity activity) {
        // With the adapter off, the method returns false before location or permissions are looked
        // at.
        if (!isBluetoothEnabled(activity)) {
            // for android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isPermissionDenied(activity, Manifest.permission.BLUETOOTH_CONNECT);
            }
            return false;
        }

        if (!isLocationServiceEnabled(activity))
            return false;

        // On Android 12 (S) and later the scan and connect permissions are checked; earlier
        // versions check fine location instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isPermissionDenied(activity, "android.permission.BLUETOOTH_SCAN"))
                return false;

            if (isPermissionDenied(activity, "android.permission.BLUETOOTH_CONNECT"))
                return false;
        } else {
            if (isPermissionDenied(activity, Manifest.permission.ACCESS_FINE_LOCATION))
                return false;
        }

        return true;
    }

    public static boolean isPermissionDenied(Activity activity, String permission) {
        if (activity == null)
            return false;

        // Counts as denied when either utility reports it, so a permission must pass both checks.
        // A null activity yields false, meaning "not denied".
        return PermissionUtil.isPermissionsDenied(activity, permission)
                || !PermissionUtil.isPermissionGranted(activity, permission);
    }

    /**
     * If location service enabled
     */
    public static boolean isLocationServiceEnabled(Activity activity) {
        if (activity == null)
            return false;

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With no LocationManager service the check passes instead of blocking.
        if (locationManager == null)
            return true;

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Each provider query has its own try, so a throw from one leaves only that flag false and
        // the other is still asked.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        // One enabled provider is enough, either GPS or network.
        return gps_enabled || network_enabled;
    }

    public static void requestEnableLocationService(Activity activity) {
        if (activity == null)
            return;

        Intent enableLocationSourceIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings; the return arrives in onActivityResult with
        // INTENT_REQUEST_ENABLE_LOCATION.
        activity.startActivityForResult(enableLocationSourceIntent, INTENT_REQUEST_ENABLE_LOCATION);
    }

    @SuppressLint("MissingPermission")
    public static void requestEnableBluetooth(Activity activity) {
        if (activity == null)
            return;

        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Asks the user to switch Bluetooth on; the answer arrives in onActivityResult with
        // INTENT_REQUEST_ENABLE_BLUETOOTH.
        activity.startActivityForResult(enableBtIntent, INTENT_REQUEST_ENABLE_BLUETOOTH);
    }
}

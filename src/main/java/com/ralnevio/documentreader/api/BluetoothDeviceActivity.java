/*
 * Common base for screens that may talk to the BLE reader device. onCreate first asks
 * isAllowToStartActivity and finishes the screen on refusal; otherwise, when shouldUseBleDevice
 * holds and Bluetooth is ready, it binds RegulaBleService, whose connection registers the
 * subclass's callback and then calls onBleServiceConnected. Subclasses supply the callback, may
 * override the start checks, and call completeUsingBleDevice when done to unregister and unbind.
 */
package com.ralnevio.documentreader.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralnevio.common.CommonBaseActivity;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.RegulaBleService;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.internal.permission.BluetoothSettingsHelper;

/**
 * Base of the reader's screens that may use the BLE reader device: refuses to start when the
 * screen can't run, binds the BLE service when the device is to be used, and shows the Bluetooth
 * help dialog and battery level.
 */
public abstract class BluetoothDeviceActivity extends CommonBaseActivity implements DialogInterface.OnDismissListener {
    /**
     * One main-thread handler shared by every instance, for posting UI work from other threads.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public BLEWrapper bleManager;
    public BTDeviceHelpFragment btDeviceHelpFragment;
    public boolean isBatteryValuesRequested;
    /** Set when onCreate refused the screen; subclasses then skip their own setup. */
    public boolean isFinishCreationActivity;
    public boolean isServiceBound;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to RegulaBleService's local binder, so the service must run in
            // this process.
            bleManager = ((RegulaBleService.LocalBinder) service).getService().getBleManager();
            if (bleManager != null) {
                bleManager.addCallback(getBleManagerCallbacks());
            }
            // Called even when the manager is null; onBleServiceConnected checks for that itself.
            onBleServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later calls then see a null manager and skip BLE work.
            bleManager = null;
        }
    };

    /** The listener of the BLE device's events for this screen. */
    public abstract BleManagerCallback getBleManagerCallbacks();

    /** Answers a request the core made during processing (HTTP, certificates). */
    public abstract void performRequestFromCore(RequestResponseData requestResponseData, boolean success, String errorString);

    /** Applies the app's customization to the screen. */
    public void performCustomization() {
    }

    /** The screen works with the BLE reader device. */
    public boolean shouldUseBleDevice() {
        return false;
    }

    /** Checks made before the screen starts; a refusal finishes it. */
    public boolean isAllowToStartActivity() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAllowToStartActivity()) {
            // Subclasses test this flag after super.onCreate and return early, since finish does
            // not stop their onCreate from running.
            isFinishCreationActivity = true;
            finish();
            return;
        }
        // isBluetoothReadyForUse runs only when the device is wanted, so the help dialog never
        // shows on screens without BLE.
        if (shouldUseBleDevice() && isBluetoothReadyForUse()) {
            // Recorded so completeUsingBleDevice unbinds only a connection that bindService
            // accepted.
            isServiceBound = bindService(new Intent(this, RegulaBleService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Bluetooth is on and the permissions it needs are granted; otherwise help is shown. */
    public boolean isBluetoothReadyForUse() {
        if (!BluetoothSettingsHelper.isBluetoothSettingsReady(this)) {
            showBTDeviceHelpDialog();
            return false;
        }
        return true;
    }

    /** Called once the BLE service is bound: asks the device for its battery level. */
    public void onBleServiceConnected() {
        // The flag makes this a single battery request per screen instance, even if the service
        // connects again.
        if (bleManager != null && bleManager.isConnected() && !isBatteryValuesRequested) {
            isBatteryValuesRequested = true;
            bleManager.readBatteryLevel();
        }
    }

    /** The BLE service is still looking for the device. */
    public boolean isSearchBTDevice() {
        return bleManager != null && bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING;
    }

    /** Stops listening to the device and unbinds the service. */
    public void completeUsingBleDevice() {
        if (bleManager != null) {
            // Removal needs the same object that was added, so getBleManagerCallbacks should
            // return one instance every time.
            bleManager.removeCallback(getBleManagerCallbacks());
        }
        if (isServiceBound) {
            try {
                // A failing unbind is only logged, and the flag is cleared either way so a second
                // call does nothing.
                unbindService(serviceConnection);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
            isServiceBound = false;
        }
    }

    public void showBTDeviceHelpDialog() {
        if (btDeviceHelpFragment == null) {
            btDeviceHelpFragment = new BTDeviceHelpFragment();
        }
        // isAdded keeps repeated calls from showing the dialog twice while it is up.
        if (!btDeviceHelpFragment.isAdded()) {
            btDeviceHelpFragment.show(getSupportFragmentManager(), "BTDeviceHelpFragment");
        }
    }

    /** Shows the battery level, in four steps, on the given icon. */
    public void updateBatteryLevel(int level, ImageView batteryIcon) {
        if (batteryIcon == null) {
            return;
        }
        // Levels above 75, 50 and 25 pick icons 4, 3 and 2: 76 gives battery_4, 75 gives
        // battery_3, and 25 or below gives battery_1.
        int icon = level > 75 ? R.drawable.battery_4 : level > 50 ? R.drawable.battery_3 : level > 25 ? R.drawable.battery_2 : R.drawable.battery_1;
        batteryIcon.setImageResource(icon);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

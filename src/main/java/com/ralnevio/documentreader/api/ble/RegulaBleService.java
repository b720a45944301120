/*
 * Android service that owns one BLEWrapper for its lifetime. onCreate builds and initializes the
 * wrapper, then scans for the configured reader. Each start request scans again while the
 * connection is down, and onDestroy stops scanning, disconnects and drops the wrapper. Clients in
 * the same process bind, take the service from LocalBinder and reach the wrapper through
 * getBleManager.
 */
package com.ralnevio.documentreader.api.ble;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;

public class RegulaBleService extends Service {

    public final LocalBinder binder = new RegulaBleService.LocalBinder();
    public BLEWrapper bleManager;

    public class LocalBinder extends Binder {
        public RegulaBleService getService() {
            return RegulaBleService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        RegulaLog.d("ble service binded");
        return binder;
    }

    @Override
    public void onCreate() {
        RegulaLog.d("ble service created");
        super.onCreate();
        bleManager = new BLEWrapper(getApplicationContext());
        bleManager.initializeBleManager();
        startScan();
    }

    @Override
    public void onDestroy() {
        RegulaLog.d("ble service destroyed");
        super.onDestroy();
        bleManager.stopDeviceScan();
        bleManager.disconnect();
        bleManager.removeAllCallbacks();
        bleManager = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RegulaLog.d("called start command, flags: " + flags + ", startId: " + startId);
        if(bleManager.getConnectionState() == BluetoothGatt.STATE_DISCONNECTED) {
            startScan();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and its scan again.
        return START_STICKY;
    }

    public final void startScan() {
        String deviceName = DocumentReader.Instance().functionality().getBtDeviceName();
        RegulaLog.d("Start scan device: " + deviceName);
        // A null or empty name skips scanning entirely, so nothing connects until a name is set
        // and a later start request arrives.
        if(deviceName != null && !deviceName.isEmpty()) {
            bleManager.startDeviceScan(new DeviceScanCallback(deviceName, bleManager), "Regula");
        }
    }

    public BLEWrapper getBleManager() {
        return bleManager;
    }

}

/*
 * Receives Bluetooth LE scan results and, when a device's advertised name equals the reader's
 * configured Bluetooth device name, stops the scan through the shared BLEWrapper and asks it to
 * connect to that device.
 */
package com.ralnevio.documentreader.api.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;

public final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    /**
     * Used only in the log message. Matching reads the configured name from DocumentReader again
     * for every scan result.
     */
    public final String deviceName;
    public final BLEWrapper bleManager;

    @Override
    @SuppressLint("MissingPermission")
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecords) {
        // devices without an advertised name are skipped
        if (device != null && device.getName() != null && device.getName().equals(DocumentReader.Instance().functionality().getBtDeviceName())) {
            RegulaLog.d("Connect from service to: " + deviceName);
            bleManager.stopDeviceScan();
            bleManager.connect(device);
        }
    }

    public DeviceScanCallback(String deviceName, BLEWrapper bleManager) {
        this.deviceName = deviceName;
        this.bleManager = bleManager;
    }
}

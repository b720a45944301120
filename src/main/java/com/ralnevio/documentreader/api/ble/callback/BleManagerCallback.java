/*
 * Callbacks raised for a BLE reader device. There are no default methods, so any implementation
 * must define all of them; BleWrapperCallback provides empty bodies for that reason.
 */
package com.ralnevio.documentreader.api.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Events of the BLE reader device: connection, card, APDU, licence, battery and flashing.
 */
public interface BleManagerCallback {
    /**
     * isPresent gives the card's new presence state, and the bytes come with the change.
     */
    void onCardStatusChanged(byte[] bytes, boolean isPresent);

    void onReceivedAPDUResponse(byte[] response);

    void onGotLicense(boolean success, String message, byte[] licenceFileRef);

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device);

    /**
     * Search start and stop carry no device, unlike the connection events.
     */
    void onDeviceSearching();

    void onDeviceStopSearching();

    void onDeviceReady();

    void onError(BluetoothDevice device, String message, int errorCode);

    /**
     * Battery level arrives as a plain int, and the interface sets no range for it.
     */
    void onBatteryValueReceived(int value);

    void onReceivedATRResponse(byte[] response);

    void onLinkLossOccurred(BluetoothDevice device);

    void onStartFlashing();

    void onStartFlashingWithDelay();

    void onStopFlashing();

    void onStopFlashingWithDelay();

    void onStopBeforeFinishFlashing();

    /**
     * These two pass the platform Bluetooth GATT and characteristic objects themselves rather than
     * bytes.
     */
    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onMtuChanged(int mtu);

    void onParametersResponse(byte[] bytes);
}

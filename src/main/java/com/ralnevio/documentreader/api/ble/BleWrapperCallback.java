/*
 * Abstract adapter that gives every BleManagerCallback method an empty body. A subclass overrides
 * only the events it handles; every other event does nothing when the BLE manager calls it. The
 * class holds no state, so subclasses share nothing through it.
 */
package com.ralnevio.documentreader.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

/**
 * A BleManagerCallback that ignores every event; listeners override the events they handle.
 */
public abstract class BleWrapperCallback implements BleManagerCallback {
    /**
     * Card insertion and removal are ignored unless this is overridden; the byte array is not read
     * here.
     */
    @Override
    public void onCardStatusChanged(byte[] bytes, boolean isPresent) {
    }

    @Override
    public void onReceivedAPDUResponse(byte[] response) {
    }

    /**
     * The licence result is dropped by default, so a subclass that needs it must override this
     * method.
     */
    @Override
    public void onGotLicense(boolean success, String message, byte[] licenceFileRef) {
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
    }

    @Override
    public void onDeviceSearching() {
    }

    @Override
    public void onDeviceStopSearching() {
    }

    @Override
    public void onDeviceReady() {
    }

    /**
     * Errors are ignored here; a subclass that needs to report device errors must override this
     * method.
     */
    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
    }

    @Override
    public void onBatteryValueReceived(int value) {
    }

    @Override
    public void onReceivedATRResponse(byte[] response) {
    }

    /**
     * Link loss does nothing here; any response to it belongs to the subclass.
     */
    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
    }

    /**
     * The five flashing events are separate methods, so a subclass that reacts to all of them must
     * override each one.
     */
    @Override
    public void onStartFlashing() {
    }

    @Override
    public void onStartFlashingWithDelay() {
    }

    @Override
    public void onStopFlashing() {
    }

    @Override
    public void onStopFlashingWithDelay() {
    }

    @Override
    public void onStopBeforeFinishFlashing() {
    }

    /**
     * The platform's GATT and characteristic objects are received here and not used.
     */
    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onMtuChanged(int mtu) {
    }

    @Override
    public void onParametersResponse(byte[] bytes) {
    }
}

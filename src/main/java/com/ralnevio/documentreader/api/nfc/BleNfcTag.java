/*
 * Turns the BLE wrapper's callback-based APDU transfer into a blocking call. sendApduCommand waits
 * on a latch for up to timeout milliseconds, and after cardAbsent every call returns null at once.
 */
package com.ralnevio.documentreader.api.nfc;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A chip held by the BLE reader: each APDU is sent through the wrapper and the call waits for the
 * device's response.
 */
public final class BleNfcTag implements IUniversalNfcTag {
    public final BLEWrapper bleManager;
    public int timeout = 15000;
    public volatile boolean cardPresent = true;

    public BleNfcTag(BLEWrapper bleManager) {
        this.bleManager = bleManager;
    }

    /**
     * There is nothing to open; each exchange goes straight to the wrapper.
     */
    @Override
    public void connect() {
    }

    @Override
    public int getTransceiveTimeout() {
        return timeout;
    }

    @Override
    public void setTransceiveTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public byte[] sendApduCommand(byte[] command) {
        if (!cardPresent) {
            return null;
        }
        // A one-slot array is used because the lambda cannot assign a local. The latch's countDown
        // and await make the written reply visible to this thread.
        final byte[][] response = new byte[1][];
        final CountDownLatch latch = new CountDownLatch(1);
        bleManager.transmitApdu(command, data -> {
            response[0] = data;
            latch.countDown();
        });
        try {
            // The wait's result is ignored. On timeout or interruption response[0] is still null,
            // and that null is what gets returned; the interrupt flag is restored for the caller.
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The listener is removed after every exchange, whether it was answered or not.
        bleManager.removeApduListener();
        return response[0];
    }

    /** The card left the reader: later exchanges fail at once. */
    public void cardAbsent() {
        cardPresent = false;
    }
}

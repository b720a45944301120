/*
 * Receives the license read from a BLE device for DocumentReaderInitTask: it unregisters itself
 * from the config's BleWrapper, stores the bytes in licenseHolder[0] and releases the latch the
 * init task waits on.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.params.Device7310Config;

import java.util.concurrent.CountDownLatch;

public final class LicenseReadCallback extends BleWrapperCallback {
    public final Device7310Config config;
    public final CountDownLatch latch;
    public final byte[][] licenseHolder;

    public LicenseReadCallback(Device7310Config config, byte[][] licenseHolder, CountDownLatch latch) {
        this.config = config;
        this.licenseHolder = licenseHolder;
        this.latch = latch;
    }

    @Override
    public final void onGotLicense(boolean success, String message, byte[] license) {
        this.config.getBleWrapper().removeCallback(this);
        byte[][] holder = this.licenseHolder;
        // The bytes are stored as delivered, whatever success says; a null here makes the init
        // task send no init data.
        holder[0] = license;
        this.latch.countDown();
    }
}

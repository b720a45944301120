/*
 * Configuration for a reader reached through a BLEWrapper; the one-argument constructor passes
 * null to the base class as the custom database, the two-argument one passes the given bytes.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

public class Device7310Config extends BaseDocReaderConfig {

    public BLEWrapper bleWrapper;

    public Device7310Config(BLEWrapper bleWrapper) {
        super(null);
        this.bleWrapper = bleWrapper;
    }

    public Device7310Config(BLEWrapper bleWrapper, byte[] customDb) {
        super(customDb);
        this.bleWrapper = bleWrapper;
    }

    /**
     * returns BLEWrapper
     * @return BLEWrapper
     */
    public BLEWrapper getBleWrapper() {
        return bleWrapper;
    }
}

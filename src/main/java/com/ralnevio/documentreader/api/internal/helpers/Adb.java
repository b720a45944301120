/*
 * A single static helper that turns a nullable Long into hexadecimal text.
 */
package com.ralnevio.documentreader.api.internal.helpers;

/**
 * Formats the BLE device's hardware ID for the core's system info.
 */
public final class Adb {
    /** The ID in hexadecimal, or null when the device gave none. */
    public static String fdzk(Long hardwareId) {
        // Long.toHexString drops leading zeros and treats negatives as unsigned: 255 gives "ff".
        return hardwareId == null ? null : Long.toHexString(hardwareId);
    }
}

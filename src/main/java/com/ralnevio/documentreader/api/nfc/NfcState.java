package com.ralnevio.documentreader.api.nfc;

/**
 * Process-wide NFC flags shared by the reader, the RFID screen and the data transceiver.
 */
public final class NfcState {
    /** The device has an NFC adapter. */
    public static boolean enabled;
    /** The adapter is switched on. */
    public static boolean isAdapterEnabled;
    /** A running chip read was stopped. */
    public static boolean readInterrupted;
    /** An APDU exchange with the chip failed. */
    public static boolean apduFailed;
    /** The RFID screen restarts reading whatever the result code. */
    public static boolean forceRetry;
}

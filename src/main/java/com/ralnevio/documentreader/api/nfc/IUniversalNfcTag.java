/*
 * The common interface of IsoDepTag and BleNfcTag, so reading code can send APDUs without knowing
 * the transport.
 */
package com.ralnevio.documentreader.api.nfc;

/**
 * A contactless chip the reader talks to, whether held by the phone's NFC or by a BLE reader.
 */
public interface IUniversalNfcTag {
    void connect();

    /**
     * Both implementations use milliseconds.
     */
    int getTransceiveTimeout();

    void setTransceiveTimeout(int timeout);

    /** Sends one command APDU and returns the chip's response, or null when the exchange failed. */
    byte[] sendApduCommand(byte[] command);
}

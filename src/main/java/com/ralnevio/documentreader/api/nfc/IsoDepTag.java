/*
 * Passes each call through to the wrapped IsoDep, logging and swallowing IOExceptions.
 */
package com.ralnevio.documentreader.api.nfc;

import android.nfc.tech.IsoDep;

import com.ralnevio.core.utils.RegulaLog;

import java.io.IOException;

/**
 * A chip reached through the phone's NFC adapter (ISO 14443-4).
 */
public final class IsoDepTag implements IUniversalNfcTag {
    public final IsoDep isoDep;

    public IsoDepTag(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void connect() {
        try {
            // connect is called only when the tag is not yet connected. An IOException is only
            // logged, so the failure shows up later as null from sendApduCommand.
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
        } catch (IOException e) {
            RegulaLog.d(e);
        }
    }

    @Override
    public int getTransceiveTimeout() {
        return isoDep.getTimeout();
    }

    @Override
    public void setTransceiveTimeout(int timeout) {
        isoDep.setTimeout(timeout);
    }

    @Override
    public byte[] sendApduCommand(byte[] command) {
        try {
            // Blocks until the chip answers or the IsoDep timeout passes, so it belongs off the
            // main thread.
            return isoDep.transceive(command);
        } catch (IOException e) {
            RegulaLog.d(e);
            return null;
        }
    }
}

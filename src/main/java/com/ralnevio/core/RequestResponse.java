/*
 * Plain holder, kept under its field names by @Keep, that carries both directions of one exchange.
 */
package com.ralnevio.core;

import androidx.annotation.Keep;

/**
 * A request from the core to the app (APDU, HTTP, certificates) and the app's response, in the
 * same object: a command code, a JSON text and a byte buffer.
 */
@Keep
public class RequestResponse {
    public int command;
    public byte[] json;
    public byte[] buffer;
}

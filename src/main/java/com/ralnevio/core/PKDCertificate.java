/*
 * Plain holder whose fields are set one by one; @Keep preserves their names for the core.
 */
package com.ralnevio.core;

import androidx.annotation.Keep;

/**
 * A PKD certificate as the core reads it, filled field by field from the API's PKDCertificate.
 */
@Keep
public class PKDCertificate {
    public byte[] binaryData;
    public int resourceType;
    public byte[] privateKey;
}

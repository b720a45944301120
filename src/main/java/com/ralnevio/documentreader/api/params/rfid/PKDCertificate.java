/*
 * A simple mutable holder with three constructors for the common combinations of fields.
 */
package com.ralnevio.documentreader.api.params.rfid;

/**
 * A certificate given to the chip reader (PA or TA resources); its public fields are copied to the
 * core's own PKDCertificate by name.
 */
public class PKDCertificate {
    public byte[] binaryData;
    public int resourceType;
    /**
     * Optional; the two-argument constructor leaves it null.
     */
    public byte[] privateKey;

    /**
     * Leaves both arrays null and resourceType 0, for callers that fill the fields afterwards.
     */
    public PKDCertificate() {
    }

    public PKDCertificate(byte[] binaryData, int resourceType) {
        this.binaryData = binaryData;
        this.resourceType = resourceType;
    }

    public PKDCertificate(byte[] binaryData, int resourceType, byte[] privateKey) {
        this(binaryData, resourceType);
        this.privateKey = privateKey;
    }
}

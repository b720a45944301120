/*
 * Callback that returns an array of PKDCertificate objects, which may be null.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;

public interface IRfidPKDCertificateCompletion {
    void onCertificatesReceived(@Nullable PKDCertificate[] certificates);
}

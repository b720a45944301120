package com.ralnevio.documentreader.api.completions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.params.rfid.authorization.PAResourcesIssuer;
import com.ralnevio.documentreader.api.params.rfid.authorization.TAChallenge;

/**
 * Requests the app must answer during chip reading by calling the given completion, which must not
 * be null.
 */
public interface IRfidReaderRequest {


    /**
     * Called when PKD certificates requested for Passive Authentication operation
     *
     * @param cardAccess        cardAccess
     * @param paResourcesIssuer paResourcesIssuer
     * @param completion        completion
     */
    void onRequestPACertificates(@Nullable byte[] cardAccess,
                                 @Nullable PAResourcesIssuer paResourcesIssuer,
                                 @NonNull IRfidPKDCertificateCompletion completion);


    /**
     * Called when PKD certificate requested for Terminal Authentication operation
     *
     * @param requiredChat                   requiredChat
     * @param iRfidPKDCertificateCompletion  completion
     */
    void onRequestTACertificates(@Nullable String requiredChat,
                                 @NonNull IRfidPKDCertificateCompletion iRfidPKDCertificateCompletion);

    /**
     * Called when TASignature requested for Terminal Authentication operation
     *
     * @param taChallenge taChallenge
     * @param iRfidTASignatureCompletion  completion
     */
    void onRequestTASignature(@Nullable TAChallenge taChallenge,
                              @NonNull IRfidTASignatureCompletion iRfidTASignatureCompletion);

}

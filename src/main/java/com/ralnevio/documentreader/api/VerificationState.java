package com.ralnevio.documentreader.api;

/**
 * Holds the state of the tamper and authenticity checks together with a status text.
 */
public final class VerificationState {
    /**
     * New instances start unchecked with the status "Not checked"; resultCode and isDocumentValid
     * keep Java defaults.
     */
    public boolean isTamperChecked;
    public boolean isAuthenticityChecked;
    public int resultCode;
    public String statusText;
    public boolean isDocumentValid;
    public boolean rfidInitialized;
    public boolean showLogo;
    public boolean licenseValid;

    {
        isTamperChecked = false;
        isAuthenticityChecked = false;
        statusText = "Not checked";
    }
}

/*
 * Callback for a selfie capture: completed with a Selfie, or failed.
 */
package com.weltetix.mobile.flows.Model.Selfie;

public interface ISelfieListener {
    void completed(Selfie identity);

    void failed();
}

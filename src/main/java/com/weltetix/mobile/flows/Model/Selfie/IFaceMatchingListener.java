/*
 * Callback for face matching: completed with a FaceMatchingResult, or failed.
 */
package com.weltetix.mobile.flows.Model.Selfie;

public interface IFaceMatchingListener {
    void completed(FaceMatchingResult identity);

    void failed();
}

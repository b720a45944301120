/*
 * Callback pair: completed delivers a filled OCR object, and failed carries no details.
 */
package com.weltetix.mobile.flows.Model.OCR;

public interface IOCRListener {
    void completed(OCR ocrJsonObject);

    void failed();
}

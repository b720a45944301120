/*
 * Callback for an OCR billing capture: completed with an OCRBilling result, or failed.
 */
package com.weltetix.mobile.flows.Model.OCR.Billing;

public interface IOCRBillingListener {
    void completed(OCRBilling identity);

    void failed();
}

/*
 * Contract for starting an OCR billing capture that reports to an IOCRBillingListener.
 */
package com.weltetix.mobile.flows.Model.OCR.Billing;

import android.content.Context;

public interface IOCRBillingHandler {
    void startOCRBill(Context context, IOCRBillingListener listener);
}

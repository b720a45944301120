/*
 * Starts a bill scan by storing the listener in Gemadec's static ocrBillingCallback, then calling
 * Gemadec.startScan with BILL. The listener must be stored first, and a newer scan replaces it.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec;

import android.content.Context;

import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.weltetix.mobile.flows.Model.OCR.Billing.IOCRBillingHandler;
import com.weltetix.mobile.flows.Model.OCR.Billing.IOCRBillingListener;

/**
 * The flow's bill step: scans a bill with the document reader for the listener.
 */
public class GemadecOCRBillingHandler implements IOCRBillingHandler {
    @Override
    public void startOCRBill(Context context, IOCRBillingListener listener) {
        Gemadec.ocrBillingCallback = listener;
        Gemadec.startScan(context, Gemadec.Action.BILL);
    }
}

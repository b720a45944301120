/*
 * Two entry points, each taking a Context and an IOCRListener that receives the outcome.
 */
package com.weltetix.mobile.flows.Model.OCR;

import android.content.Context;

public interface IOCRHandler {
    void startCin(Context context, IOCRListener listener);

    void startPassport(Context context, IOCRListener listener);
}

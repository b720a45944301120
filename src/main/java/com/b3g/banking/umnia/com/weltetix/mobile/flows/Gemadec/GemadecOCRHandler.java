/*
 * Both entry points store the listener in Gemadec's shared static ocrCallback and then start a
 * scan; they differ only in the Action passed, CIN or PASSPORT. The listener is set before the
 * scan starts, and starting another scan replaces it.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec;

import android.content.Context;

import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.weltetix.mobile.flows.Model.OCR.IOCRHandler;
import com.weltetix.mobile.flows.Model.OCR.IOCRListener;

/**
 * The flow's OCR step: scans the ID card or the passport with the document reader and hands what
 * it read to the listener.
 */
public class GemadecOCRHandler implements IOCRHandler {
    @Override
    public void startCin(Context context, IOCRListener listener) {
        Gemadec.ocrCallback = listener;
        Gemadec.startScan(context, Gemadec.Action.CIN);
    }

    @Override
    public void startPassport(Context context, IOCRListener listener) {
        Gemadec.ocrCallback = listener;
        Gemadec.startScan(context, Gemadec.Action.PASSPORT);
    }
}

/*
 * Holds the state of the scan in progress in static fields, so that the later steps of the scan
 * can reach it. startScan stores the screen and the scan kind, shows the shared loader and asks
 * the reader to prepare its database. showScanError later uses the stored screen for its dialog.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie;

import android.content.Context;
import android.view.View;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.ralnevio.documentreader.api.DocumentReader;
import com.weltetix.mobile.flows.Model.OCR.Billing.IOCRBillingListener;
import com.weltetix.mobile.flows.Model.OCR.IOCRListener;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;
import com.weltetix.mobile.flows.Rendrer.Session;

import app.ocr.OcrPrepareCallback;

/**
 * The flow's link to the document reader: what is being scanned, for which screen, and who hears
 * the result. A scan prepares the reader's database (OcrPrepareCallback), initialises the reader
 * (ReaderInitCompletion), then shows its scanner (DocumentReaderCallback).
 */
public final class Gemadec {

    /** What the scanner is reading. */
    public enum Action { CIN, PASSPORT, BILL }

    /** The reader's database the scans use. */
    public static final String DATABASE_ID = "Full";

    /**
     * The screen of the latest startScan; showScanError shows its dialog there, so startScan must
     * run first.
     */
    public static Context context;
    public static Action action;
    public static IOCRListener ocrCallback;
    public static IOCRBillingListener ocrBillingCallback;
    public static ISelfieListener selfieCallback;

    /**
     * Only static members; the class is never instantiated.
     */
    private Gemadec() {
    }

    /** Starts a scan of the given kind from the flow's screen, with the loader shown meanwhile. */
    public static void startScan(Context ctx, Action scanAction) {
        // Both are stored before preparation starts, replacing those of any earlier scan.
        context = ctx;
        action = scanAction;
        // The loader is optional: a null Session.loadingContainer is skipped, here and in
        // showScanError.
        if (Session.loadingContainer != null) {
            Session.loadingContainer.setVisibility(View.VISIBLE);
        }
        DocumentReader.Instance().prepareDatabase(ctx, DATABASE_ID, new OcrPrepareCallback());
    }

    /** The scanned document is not one the step takes: hides the loader and says so. */
    public static void showScanError() {
        if (Session.loadingContainer != null) {
            Session.loadingContainer.setVisibility(View.GONE);
        }
        Dialogs.alertDialog(context, context.getString(R.string.scan_document_error));
    }
}

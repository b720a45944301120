/*
 * Reacts to the document reader's start-up result. On success it opens the reader's scanner with a
 * new DocumentReaderCallback. On failure it logs the reader's message and shows it in an alert.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie;

import android.view.View;

import androidx.annotation.Nullable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.weltetix.mobile.flows.Rendrer.Session;

/**
 * Init completion of the document reader: a ready reader shows its scanner, whose results go to
 * DocumentReaderCallback; a refusal (a licence the reader does not accept, for one) hides the
 * loader and shows the reader's message.
 */
public final class ReaderInitCompletion implements IDocumentReaderInitCompletion {
    @Override
    public void onInitCompleted(boolean success, @Nullable DocumentReaderException error) {
        // The loader is hidden in both outcomes, before the scanner or alert appears. It may not
        // exist yet, hence the null check.
        if (Session.loadingContainer != null) {
            Session.loadingContainer.setVisibility(View.GONE);
        }
        if (success) {
            DocumentReader.Instance().showScanner(Gemadec.context, new DocumentReaderCallback());
        } else {
            // A failure with no exception still logs and alerts, with an empty text.
            String message = error == null ? "" : error.getMessage();
            AppTools.showAppLog("OCR/initializeReader", message);
            Dialogs.alertDialog(Gemadec.context, message);
        }
    }
}

/*
 * Handles the result of the document reader's database preparation. On success it reads the
 * license bytes from the raw resource R.raw.regula and starts reader initialization, whose result
 * goes to a new ReaderInitCompletion. If preparation fails, or reading the license or starting
 * initialization throws, it hides Session.loadingContainer when that view is set, logs the message
 * and shows it in an alert dialog on Gemadec.context. Progress updates are ignored.
 */
package app.ocr;

import android.view.View;

import androidx.annotation.Nullable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.Gemadec;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.ReaderInitCompletion;
import com.weltetix.mobile.R;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;
import com.weltetix.mobile.flows.Rendrer.Session;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.DocReaderConfig;

import java.io.InputStream;

public final class OcrPrepareCallback implements IDocumentReaderPrepareCompletion {
    @Override
    public final void onPrepareCompleted(boolean successful, @Nullable DocumentReaderException exception) {
        if (successful) {
            AppTools.showAppLog("OCR/prepareDatabase", "" + successful);
            ISelfieListener iSelfieListener = Gemadec.selfieCallback;
            try {
                InputStream licInputStream = Gemadec.context.getResources().openRawResource(R.raw.regula);
                byte[] license = new byte[licInputStream.available()];
                licInputStream.read(license);
                // The loading view stays visible on this path; only the failure branches here hide
                // it.
                DocumentReader.Instance().initializeReader(Gemadec.context, new DocReaderConfig(license), new ReaderInitCompletion());
            } catch (Exception ex) {
                // hide loading and show error message
                if (Session.loadingContainer != null) {
                    Session.loadingContainer.setVisibility(View.GONE);
                }
                // Prefixing with "" turns a null message into the text "null" rather than a null
                // argument.
                AppTools.showAppLog("OCR/initialisationOCR", "" + ex.getMessage());
                Dialogs.alertDialog(Gemadec.context, "" + ex.getMessage());
            }
        } else {
            //hide loading and show error message
            if (Session.loadingContainer != null) {
                Session.loadingContainer.setVisibility(View.GONE);
            }
            AppTools.showAppLog("OCR/prepareDatabase", "" + exception.getMessage());
            Dialogs.alertDialog(Gemadec.context, "" + exception.getMessage());
        }
    }

    @Override
    public final void onPrepareProgressChanged(int progress) {
    }
}

/*
 * Shows a PDF in a scroll area half the screen high, loaded from a base64 string, a URL or an app
 * asset. Each constructor first calls drawPdf to build the scroll view, the inner layout and the
 * PDFView, and only then hands a source to the PDFView builder. All three sources use the same
 * builder options: vertical swipe, double tap, antialiasing, no annotations, no password and zero
 * spacing. URL sources are fetched on an AsyncTask and loaded on the main thread once the stream
 * is back.
 */
package com.weltetix.mobile.core.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class FMCPDFViewer extends FMCComponent {
    private static final String TAG = "FMCPDFViewer";
    private PDF_TYPE pdfType;
    private PDFView pdfViewer;

    @Override
    public View GetBaseComponent() {
        return this.webView;
    }

    @Override
    public String GetSelectedText() {
        return "";
    }

    @Override
    public String GetSelectedValue() {
        return "";
    }

    @Override
    public void SetValue(String str) {
    }

    @Override
    public void setDisabled() {
    }

    public WebView webView;

    public enum PDF_TYPE {
        BASE64,
        URL
    }

    /**
     * drawPdf runs before loading, so the PDFView is already placed in the layout when its source
     * is set.
     */
    public FMCPDFViewer(Context context, PDF_TYPE pdf_type, String source) {
        super(context);
        this.pdfViewer = new PDFView(getContext(), null);
        drawPdf();
        switch (pdf_type) {
            case BASE64:
                displayPDFBase64(source);
                break;
            case URL:
                displayPDFUrl(source);
                break;
            default:
                break;
        }
    }

    public FMCPDFViewer(Context context, String assetName) {
        super(context);
        this.pdfViewer = new PDFView(context, null);
        drawPdf();
        this.pdfViewer.fromAsset(assetName).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).enableAnnotationRendering(false).password(null).enableAntialiasing(true).spacing(0).load();
    }

    /**
     * Removes the first data-URI prefix, if there is one, so both a bare base64 string and one
     * that starts with that prefix decode. Any exception from decoding or loading is caught here,
     * so the constructor still returns.
     */
    private void displayPDFBase64(String base64) {
        try {
            byte[] decode = Base64.decode(base64.replaceFirst("data:application/pdf;base64,", ""), Base64.DEFAULT);
            // The decoded bytes go to the viewer that drawPdf added to the layout.
            this.pdfViewer.fromBytes(decode).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).enableAnnotationRendering(false).password(null).enableAntialiasing(true).spacing(0).load();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns at once; the document appears only after the background download finishes.
     */
    private void displayPDFUrl(String url) {
        new RetrivePDFfromUrl().execute(url);
    }

    /**
     * Downloads the first URL on a worker thread and passes the stream, or null, to onPostExecute.
     */
    public class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {

        @Override
        public InputStream doInBackground(String... urls) {
            HttpURLConnection httpURLConnection;
            InputStream inputStream = null;
            try {
                URL url = new URL(urls[0]);
                // The connection class follows whether the URL text contains https:, so an https
                // address opens an HttpsURLConnection.
                if (urls[0].contains("https:")) {
                    httpURLConnection = (HttpsURLConnection) url.openConnection();
                } else {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                }
                // Only HTTP 200 yields a stream. Any other status returns null, and so does any
                // exception, such as a malformed URL or a network failure, after its stack trace
                // prints.
                if (httpURLConnection.getResponseCode() == 200) {
                    return new BufferedInputStream(httpURLConnection.getInputStream());
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return inputStream;
            }
        }

        @Override
        public void onPostExecute(final InputStream inputStream) {
            // The viewer is updated on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    FMCPDFViewer.RetrivePDFfromUrl.this.loadFromStream(inputStream);
                }
            });
        }

        /**
         * Feeds the downloaded stream to the PDFView with the same builder options as the base64
         * and asset paths.
         */
        private void loadFromStream(InputStream inputStream) {
            FMCPDFViewer.this.pdfViewer.fromStream(inputStream).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).enableAnnotationRendering(false).password(null).enableAntialiasing(true).spacing(0).load();
        }
    }

    /**
     * Builds the nesting: this component, vertical with a black background, holds a
     * NestedScrollView, which holds a centered vertical LinearLayout, which holds the PDFView.
     */
    private void drawPdf() {
        Context context = getContext();
        setOrientation(VERTICAL);
        NestedScrollView nestedScrollView = new NestedScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The visible scroll area is half the screen height; for example 2000 px gives 1000.
        int visibleHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        // The PDFView is 28 times the visible height, so the scroll view scrolls over it; with
        // 1000 px visible, the viewer is 28000 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, visibleHeight * 28);
        linearLayout.addView(this.pdfViewer);
        this.pdfViewer.setLayoutParams(layoutParams);
        nestedScrollView.addView(linearLayout);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.BLACK);
        // Adding the scroll view at visibleHeight is what caps the on-screen area, even though
        // this component's own height is wrap-content.
        addView(nestedScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, visibleHeight));
    }

    /**
     * Registers this viewer in the shared ProcessRenderer.views map under this.key, replacing any
     * entry already stored under that key.
     */
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        HashMap<String, ViewData> views = ProcessRenderer.views;
        views.put(this.key, new ViewData(flowComponent, this, this.key));
    }

    /**
     * A PDF viewer has nothing to check, so it never blocks validation.
     */
    @Override
    public Boolean Validate() {
        return true;
    }
}

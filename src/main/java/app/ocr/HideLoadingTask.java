/*
 * Runnable that hides the shared Session.loadingContainer view; that field must be non-null when
 * it runs.
 */
package app.ocr;

import android.view.View;

import com.weltetix.mobile.flows.Rendrer.Session;

public final class HideLoadingTask implements Runnable {

    @Override
    public final void run() {
        // hide loading
        Session.loadingContainer.setVisibility(View.GONE);
    }
}

/*
 * Dialog button handler that answers the WebView's certificate error with proceed.
 */
package videocall;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * "Keep going" on the call page's certificate warning: loads the page anyway.
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler's proceed lets the load go on, whichever button triggered it.
        handler.proceed();
    }
}

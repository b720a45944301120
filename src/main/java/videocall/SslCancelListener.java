/*
 * Dialog button handler that answers the WebView's certificate error with cancel.
 */
package videocall;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * "Cancel" on the call page's certificate warning: the page is not loaded.
 */
public final class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler's cancel refuses the load, whichever button triggered it.
        handler.cancel();
    }
}

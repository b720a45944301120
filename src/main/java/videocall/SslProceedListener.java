package videocall;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Loads the call page anyway despite its certificate error; the call page's certificate warning
 * no longer offers it (a page whose certificate fails is not loaded).
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}

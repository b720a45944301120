/*
 * Closes its dialog with cancel, so any OnCancelListener set on that dialog is also notified.
 */
package com.b3g.banking.umnia.Tools;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}

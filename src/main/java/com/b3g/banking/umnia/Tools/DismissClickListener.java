/*
 * Closes its dialog with dismiss, so unlike cancel no OnCancelListener is notified.
 */
package com.b3g.banking.umnia.Tools;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

/*
 * Dialog click handler that just dismisses the dialog whose button was pressed; the transfer
 * screen uses it for its "no" button.
 */
package com.b3g.banking.umnia.Activities;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

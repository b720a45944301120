/*
 * Cancel button of the activation dialog; it closes the dialog and sends no request.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

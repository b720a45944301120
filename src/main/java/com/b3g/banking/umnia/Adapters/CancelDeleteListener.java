/*
 * Cancel button of the delete confirmation; it only dismisses the dialog and sends nothing.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

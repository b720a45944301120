package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

/**
 * Negative-button handler that only closes the delete confirmation dialog.
 */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
    }
}

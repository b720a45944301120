/*
 * Click handler for the yes button of the permanent-transfer delete dialog: it takes the click
 * listener it was built with, goes through that listener's adapter to the adapter's listener, and
 * passes onDeleteAction the transfer stored for that row.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

/**
 * Runs on confirmation and passes the bound transfer to the adapter's delete callback.
 */
public final class PermanentDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PermanentDeleteClickListener clickListener;

    public PermanentDeleteConfirmListener(PermanentDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        clickListener.adapter.listener.onDeleteAction(clickListener.perm);
    }
}

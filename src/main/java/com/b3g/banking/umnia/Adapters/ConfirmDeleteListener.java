package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

/**
 * Positive-button handler; it forwards the bill held by the originating VignetteDeleteClickListener to the
 * adapter's listener.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int it) {
        // The dialog is not dismissed here; the AlertDialog button normally closes it itself.
        this.clickListener.adapter.listener.deleteVignette(this.clickListener.bill);
    }

    public ConfirmDeleteListener(VignetteDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final VignetteDeleteClickListener clickListener;
}

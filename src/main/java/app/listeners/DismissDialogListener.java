package app.listeners;

import android.content.DialogInterface;

/**
 * Shared OK handler that only closes its dialog.
 * Click handler that only closes the dialog it is attached to.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

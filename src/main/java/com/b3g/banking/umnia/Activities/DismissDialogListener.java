/*
 * Closes the dialog it is attached to, whichever button was pressed.
 */
package com.b3g.banking.umnia.Activities;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog whatever button was pressed.
 */
package com.ralnevio.documentreader.api;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog it is attached to when any of its buttons is pressed, whatever the button
 * index.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button listener that only closes its dialog, used for the activation screen's "no"
 * button.
 */
package com.b3g.banking.umnia.Activities;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

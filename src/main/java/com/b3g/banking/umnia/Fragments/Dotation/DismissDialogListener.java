/*
 * Dialog button listener that dismisses its dialog whichever button was pressed; it holds no
 * state.
 */
package com.b3g.banking.umnia.Fragments.Dotation;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which)  {
        dialog.dismiss();
    }
}

/*
 * A dialog button listener that dismisses its dialog, whichever button index it receives.
 */
package com.b3g.banking.umnia.Fragments.Vignette;

import android.content.DialogInterface;

// Dialog actions
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

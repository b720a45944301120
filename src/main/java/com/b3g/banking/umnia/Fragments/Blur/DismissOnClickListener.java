/*
 * A button listener that only dismisses its dialog, whichever button index is clicked; the renewal
 * failure alert uses it.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

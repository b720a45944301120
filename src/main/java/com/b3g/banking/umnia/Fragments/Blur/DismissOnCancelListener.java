/*
 * A cancel listener that only dismisses the dialog it is attached to, as the renewal failure alert
 * uses it.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {


    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}

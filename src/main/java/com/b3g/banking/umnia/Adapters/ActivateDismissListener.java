/*
 * Negative-button handler that only closes its own dialog and takes no other action.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

public final class ActivateDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

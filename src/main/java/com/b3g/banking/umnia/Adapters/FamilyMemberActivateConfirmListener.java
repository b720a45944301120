/*
 * On the dialog's positive button, passes the member and its opposite activation state to the
 * adapter's listener. It reaches both through the ActivateClickListener that built it.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

/**
 * Confirm button of the activation dialog.
 */
public final class FamilyMemberActivateConfirmListener implements DialogInterface.OnClickListener
{
    public final ActivateClickListener clickListener;

    public FamilyMemberActivateConfirmListener(ActivateClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Asks for the opposite of the current state; the model itself is not changed here.
        clickListener.adapter.listener.onActivationClicked(clickListener.member, !clickListener.member.isActivated());
    }
}

/*
 * Holds the click listener that opened the dialog. On the positive button, it passes that
 * listener's member to the listener of that listener's adapter.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

/**
 * Confirm button of the member delete dialog.
 */
public final class FamilyMemberDeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final FamilyMemberDeleteClickListener clickListener;

    public FamilyMemberDeleteConfirmListener(FamilyMemberDeleteClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The actual delete and list refresh are left to the adapter's listener.
        this.clickListener.adapter.listener.onDeleteClicked(this.clickListener.member);
    }
}

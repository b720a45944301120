/*
 * Handles a tap on a family member's activation toggle. When the device is offline it shows a
 * connection alert and stops; otherwise it opens a confirmation dialog whose title depends on the
 * member's current state. Confirming hands this listener to FamilyMemberActivateConfirmListener,
 * and cancelling only closes the dialog.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

public final class ActivateClickListener implements View.OnClickListener
{
    /**
     * Public final, so both stay fixed while the dialog is open and can be read by whatever holds
     * this listener.
     */
    public final FamilyMemberAdapter adapter;
    public final FamilyMermber member;

    public ActivateClickListener(FamilyMemberAdapter adapter, FamilyMermber member)
    {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View view)
    {
        if (!AppTools.isOnline(this.adapter.context))
        {
            Dialogs.alertDialog(this.adapter.context, this.adapter.context.getString(R.string.connexion), this.adapter.context.getString(R.string.non_connexion));
            return;
        }

        // The title follows the current state: an activated member gets R.string.desactive, any
        // other member gets R.string.active.
        String message = this.member.isActivated() ? this.adapter.context.getString(R.string.desactive) : this.adapter.context.getString(R.string.active);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle(message);
        builder.setMessage(this.adapter.context.getString(R.string.sure_question));
        builder.setPositiveButton(this.adapter.context.getString(R.string.oui), new FamilyMemberActivateConfirmListener(ActivateClickListener.this));
        builder.setNegativeButton(this.adapter.context.getString(R.string.annuler), new ActivateDismissListener());
        builder.show();
    }
}

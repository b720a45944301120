/*
 * Bound per row to an adapter and one member. A click checks the connection with the adapter's
 * context, then builds a confirm dialog. Its positive button gets a
 * FamilyMemberDeleteConfirmListener that holds this listener, so the confirm step reads the
 * adapter and member from these fields.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

/**
 * Asks for confirmation before deleting a member; nothing is shown while offline.
 */
public final class FamilyMemberDeleteClickListener implements View.OnClickListener
{
    public final FamilyMemberAdapter adapter;
    public final FamilyMermber member;

    public FamilyMemberDeleteClickListener(FamilyMemberAdapter adapter, FamilyMermber member)
    {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View view)
    {
        // When offline, the connection alert is shown and the method returns before any dialog is
        // built.
        if (!AppTools.isOnline(this.adapter.context))
        {
            Dialogs.alertDialog(this.adapter.context, this.adapter.context.getString(R.string.connexion), this.adapter.context.getString(R.string.non_connexion));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle(this.adapter.context.getString(R.string.supprimer));
        builder.setMessage(this.adapter.context.getString(R.string.sure_question));
        builder.setPositiveButton(this.adapter.context.getString(R.string.oui), new FamilyMemberDeleteConfirmListener(this));
        // The negative button only dismisses, through DeleteDismissListener; no delete call is
        // made.
        builder.setNegativeButton(this.adapter.context.getString(R.string.annuler), new DeleteDismissListener());
        builder.show();
    }
}

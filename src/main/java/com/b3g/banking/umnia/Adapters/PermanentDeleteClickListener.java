/*
 * Stores the adapter and the row's transfer. On click it uses the adapter's context for the
 * connection check, the strings and the dialog. It hands itself to PermanentDeleteConfirmListener,
 * so the confirm step reads adapter and perm from these final fields. The dialog is the platform
 * AlertDialog, not the support one.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.Virement.ListingVirPerm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

/**
 * Asks for confirmation before deleting a standing transfer, bound per row to its item.
 */
public final class PermanentDeleteClickListener implements View.OnClickListener {

    /**
     * Final, so this listener always acts on the transfer it was created with.
     */
    public final VerementPermanentAdapter adapter;
    public final ListingVirPerm perm;

    public PermanentDeleteClickListener(VerementPermanentAdapter adapter, ListingVirPerm perm) {
        this.adapter = adapter;
        this.perm = perm;
    }

    @Override
    public final void onClick(View view) {
        // Without a connection only an alert is shown and no delete is offered.
        if (!AppTools.isOnline(adapter.context))
            Dialogs.alertDialog(
                    adapter.context,
                    adapter.context.getString(R.string.connexion),
                    adapter.context.getString(R.string.non_connexion)
            );
        else {
            // The delete callback fires only from the positive button; cancel merely dismisses.
            new AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.supprimer))
                    .setMessage(adapter.context.getString(R.string.sure_question))
                    .setPositiveButton(
                            adapter.context.getString(R.string.oui),
                            new PermanentDeleteConfirmListener(this)
                    )
                    .setNegativeButton(
                            adapter.context.getString(R.string.annuler),
                            new DismissListener()
                    )
                    .show();
        }
    }
}

/*
 * Click handler for a vignette row's delete button, built once per row with the adapter and the
 * bill that row shows. An offline click shows an alert and stops. An online click opens a yes/no
 * dialog. Its yes button gets a ConfirmDeleteListener that holds this handler, so that listener
 * reads the adapter and the bill from the public fields here.
 */
package com.b3g.banking.umnia.Adapters;

import android.view.View;

import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

/**
 * Row delete handler: checks connectivity first, then asks for confirmation before anything is
 * deleted.
 */
public final class VignetteDeleteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // With no connection only an alert is shown and no confirmation dialog opens, so
        // deleteVignette is never reached.
        if(!AppTools.isOnline(adapter.context)){
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.connexion),adapter.context.getString(R.string.non_connexion));
            return;
        }

        ((new android.app.AlertDialog.Builder(adapter.context))
                .setTitle(adapter.context.getString(R.string.supprimer))
                .setMessage(adapter.context.getString(R.string.sure_question))
                .setPositiveButton(adapter.context.getString(R.string.oui), new ConfirmDeleteListener(this))
                .setNegativeButton(adapter.context.getString( R.string.annuler), new CancelDeleteListener())).show();
    }

    public VignetteDeleteClickListener(VignetteAdapter adapter, FavoritBills bill) {
        this.adapter = adapter;
        this.bill = bill;
    }

    /**
     * Both fields are set in the constructor and never change, because the confirm listener reads
     * them later, after the dialog has closed.
     */
    public final VignetteAdapter adapter;
    public final FavoritBills bill;
}

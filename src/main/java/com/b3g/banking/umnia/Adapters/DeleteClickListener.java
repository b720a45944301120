/*
 * Handles a click on a beneficiary's delete button. When the device is online it asks for
 * confirmation. On yes it hands itself to DeleteConfirmListener, so that step reads the same
 * adapter and beneficiary.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

public final class DeleteClickListener implements View.OnClickListener {
    public final BeneficiaireAdapter adapter;
    public final BeneficiaryDto beneficiary;

    public DeleteClickListener(BeneficiaireAdapter adapter, BeneficiaryDto beneficiary) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }

    @Override
    public final void onClick(View view) {
        // An offline tap only shows the no-connection alert and opens no dialog.
        if(!AppTools.isOnline(adapter.context)) {
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.connexion), adapter.context.getString(R.string.non_connexion));
            return;
        }
        // Declining uses CancelDeleteListener, which only closes the dialog and leaves the
        // beneficiary untouched.
        new AlertDialog.Builder(adapter.context).setTitle(adapter.context.getString(R.string.supprimer))
                .setMessage(adapter.context.getString(R.string.sure_question))
                .setPositiveButton(adapter.context.getString(R.string.oui), new DeleteConfirmListener(this))
                .setNegativeButton(adapter.context.getString(R.string.annuler), new CancelDeleteListener())
                .show();
    }
}

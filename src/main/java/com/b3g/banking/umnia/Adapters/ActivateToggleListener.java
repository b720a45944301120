/*
 * Handles a click on a beneficiary's switch icon. When the device is online it opens a
 * confirmation dialog whose title names the action about to happen. It passes itself to
 * ActivateConfirmListener so the confirm step reads the same adapter and beneficiary.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

public final class ActivateToggleListener implements View.OnClickListener {
    public final BeneficiaryDto beneficiary;
    public final BeneficiaireAdapter adapter;

    public ActivateToggleListener(BeneficiaireAdapter adapter, BeneficiaryDto beneficiary) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }

    @Override
    public void onClick(View view) {
        // An offline tap only shows the no-connection alert; no dialog opens and nothing is sent.
        if(!AppTools.isOnline(adapter.context)) {
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.connexion), adapter.context.getString(R.string.non_connexion));
            return;
        }
        // The title follows the state captured at bind time: an active beneficiary offers
        // deactivation, an inactive one activation.
        String title= beneficiary.isActive() ? adapter.context.getString(R.string.desactive) : adapter.context.getString(R.string.active);
        new AlertDialog.Builder(adapter.context).setTitle(title)
                .setMessage(adapter.context.getString(R.string.sure_question))
                .setPositiveButton(adapter.context.getString(R.string.oui), new ActivateConfirmListener(this))
                .setNegativeButton(adapter.context.getString(R.string.annuler), new DismissDialogListener())
                .show();
    }
}

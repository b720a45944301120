/*
 * Handles the yes button of the delete dialog. It shows progress through the adapter's data
 * listener, then requests deletion of the beneficiary identified by its type and rib. The
 * asynchronous result goes to DeleteBeneficiaryCallback along with the same adapter and
 * beneficiary.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteListener;

    public DeleteConfirmListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Updating
        BeneficiaireAdapter beneficiaireAdapter= this.deleteListener.adapter;
        BeneficiaryDto dto= this.deleteListener.beneficiary;
        // The adapter's data listener must already be set, since it is called without a null
        // check.
        beneficiaireAdapter.dataChangeListener.showProg();
        ApiService.initRetrofit().create(BeneficiaryServices.class)
                .deleteBeneficiary(dto.getType(), dto.getRib(), AppConstants.X_TOKEN)
                .enqueue(new DeleteBeneficiaryCallback(beneficiaireAdapter, dto));
    }
}

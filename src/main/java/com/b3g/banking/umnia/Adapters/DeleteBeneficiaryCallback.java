/*
 * Completes a beneficiary deletion request. When the status is SUCCESS and the result is true, it
 * removes the beneficiary from the adapter's list, refreshes the list and clears the cached
 * beneficiaries of the connected user. Any other answer shows an alert. After every response, and
 * on a transport failure, the adapter's dataChangeListener hides progress.
 */
package com.b3g.banking.umnia.Adapters;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteBeneficiaryCallback implements Callback<B3GResponseBoolean> {
    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        // instanceof is false for a null body, so a missing body falls through to the generic
        // error alert instead of throwing.
        if (response != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // A SUCCESS status is not enough on its own: the boolean result must also be true
            // before the list changes.
            if((bgrb).getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                if (bgrb.isResult()) {
                    // remove matches by equals against the list's elements. The cache is cleared
                    // only after a deletion the server has confirmed.
                    this.adapter.beneficiaries.remove(this.beneficiary);
                    this.adapter.notifyDataSetChanged();
                    AppCaches.clearBeneficiairesConnectedUser();
                }else
                    Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.echoue), adapter.context.getString(R.string.action_echoue));
            }else {
                Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), adapter.context.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), this.adapter.context.getString(R.string.echoue));
        }
        // Every onResponse path reaches this line, so progress is hidden after each alert or
        // refresh.
        this.adapter.dataChangeListener.hidProg();
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable e) {
        this.adapter.dataChangeListener.hidProg();
    }

    public DeleteBeneficiaryCallback(BeneficiaireAdapter adapter, BeneficiaryDto beneficiary) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }

    public final BeneficiaireAdapter adapter;
    public final BeneficiaryDto beneficiary;
}

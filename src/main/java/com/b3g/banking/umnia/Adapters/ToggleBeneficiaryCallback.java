/*
 * Applies the server's answer to a request that switches a beneficiary on or off. When the status
 * is SUCCESS and the result is true, it flips the beneficiary's active flag locally and refreshes
 * the adapter. Other answers show an alert. Progress from the adapter's dataChangeListener is
 * hidden after every response and on a transport failure.
 */
package com.b3g.banking.umnia.Adapters;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ToggleBeneficiaryCallback implements Callback<B3GResponseBoolean> {
    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        // A null response or a null body fails this check and shows the generic error alert.
        if (response != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            if((bgrb).getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                if (bgrb.isResult()) {
                    // The response carries only a true/false result, not the new state, so the
                    // local flag is inverted from its current value: active becomes inactive and
                    // inactive becomes active.
                    this.beneficiary.setActive(!this.beneficiary.isActive());
                    // Only the beneficiary object is known here, not its row position, so the
                    // whole list is rebound.
                    this.adapter.notifyDataSetChanged();
                }else
                    Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.echoue), adapter.context.getString(R.string.action_echoue));
            }else {
                Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), adapter.context.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), this.adapter.context.getString(R.string.echoue));
        }
        // Every onResponse path reaches this line, so progress is hidden whatever the outcome.
        this.adapter.dataChangeListener.hidProg();
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable e) {
        this.adapter.dataChangeListener.hidProg();
    }

    public ToggleBeneficiaryCallback(BeneficiaireAdapter adapter, BeneficiaryDto beneficiary) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }

    public final BeneficiaireAdapter adapter;
    public final BeneficiaryDto beneficiary;
}

/*
 * Handles the reply to a beneficiaries request. On a success status with a result, it rebuilds the
 * activity's beneficiary list from entries that are active and whose getIsSystem() is 0. When at
 * least one entry qualifies, an empty BeneficiaryDto is put first. It then calls
 * refreshBeneficiaries and caches the full, unfiltered list. Every other outcome, failures
 * included, also calls refreshBeneficiaries.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseBeneficiaryViewModel;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.BeneficiaryViewModel;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VirementBeneficiaryCallback implements Callback<B3GResponseBeneficiaryViewModel> {
    public final VirementActivity activity;

    public VirementBeneficiaryCallback(VirementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseBeneficiaryViewModel> call, Response<B3GResponseBeneficiaryViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseBeneficiaryViewModel) {
            // The list is cleared only when a body is present. On a missing body or a network
            // failure, the previous list is kept and just refreshed.
            activity.beneficiaries.clear();

            B3GResponseBeneficiaryViewModel beneficiairesResponse = response.body();
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(beneficiairesResponse.getStatusCode())
                    && beneficiairesResponse.getResult() != null) {
                BeneficiaryViewModel beneficiairesValuesResponse = beneficiairesResponse.getResult();

                for (BeneficiaryDto beneficiary : beneficiairesValuesResponse.getBeneficiaryList()) {
                    if (beneficiary.getIsSystem() == 0 && beneficiary.isActive()) {
                        // The empty placeholder is added once, just before the first qualifying
                        // beneficiary. If no entry qualifies, the list stays empty; two qualifying
                        // entries give a list of three.
                        if (activity.beneficiaries.isEmpty())
                            activity.beneficiaries.add(0, new BeneficiaryDto());
                        activity.beneficiaries.add(beneficiary);
                    }
                }
                activity.refreshBeneficiaries();

                // The cache receives every beneficiary, including the inactive and system ones
                // filtered out above.
                AppCaches.setBeneficiairesConnectedUser(beneficiairesValuesResponse.getBeneficiaryList());
            } else activity.refreshBeneficiaries();
        } else activity.refreshBeneficiaries();
    }

    @Override
    public void onFailure(Call<B3GResponseBeneficiaryViewModel> call, Throwable t) {
        activity.refreshBeneficiaries();
    }
}

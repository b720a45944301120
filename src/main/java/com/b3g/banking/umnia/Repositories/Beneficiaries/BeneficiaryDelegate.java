/*
 * Receives either the filtered beneficiary list or an error message when a beneficiary fetch
 * finishes.
 */
package com.b3g.banking.umnia.Repositories.Beneficiaries;

import com.b3g.banking.umnia.Models.BeneficiaryDto;

import java.util.ArrayList;

public interface BeneficiaryDelegate {
    void onSuccessGetBeneficiaries(ArrayList<BeneficiaryDto> beneficiaries);
    void onFailedGetBeneficiaries(String errorMessage);
}

/*
 * Entry points for loading the two kinds of beneficiaries.
 */
package com.b3g.banking.umnia.Repositories.Beneficiaries;

public interface BeneficiaryInterface {
    void getBeneficiariesAccounts();
    void getBeneficiariesCards();
}

/*
 * Reports the outcome of loading accounts and of loading one account's operations; operation
 * callbacks echo the account and page requested.
 */
package com.b3g.banking.umnia.Repositories.Cercle;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Operation;

import java.util.ArrayList;

public interface CercleDelegate {
    void onSuccessGetAccounts(ArrayList<AccountVm> accounts);
    void onFailedGetAccounts(String errorMessage);
    void onSuccessGetOperationsAccount(ArrayList<Operation> operations, AccountVm accountVm, int page);
    void onFailedGetOperationsAccount(String message, AccountVm accountVm, int page);
}

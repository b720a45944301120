/*
 * Callbacks through which AccountRepository reports account lists and an account's operations. The
 * operations callbacks echo back the account and list position given. Each success callback has a
 * failure counterpart that carries a message.
 */
package com.b3g.banking.umnia.Repositories.Accounts;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Operation;

import java.util.ArrayList;

public interface AccountDelegate {
    void onSuccessGetAccounts(ArrayList<AccountVm> list);
    void onFailedGetAccounts(String mes);
    void onSuccessGetOperationsAccount(ArrayList<Operation> list, AccountVm item, int position);
    void onFailedGetOperationsAccount(String mes, com.b3g.banking.umnia.Models.AccountVm item, int position);
}

/*
 * Requests an implementation must support: loading all accounts and loading one account's
 * operations.
 */
package com.b3g.banking.umnia.Repositories.Accounts;

import com.b3g.banking.umnia.Models.AccountVm;

public interface AccountInterface {
    public void getAllAccount();
    public void getOperationsAccount(AccountVm account, int position);
}

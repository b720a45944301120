/*
 * Entry points for loading all accounts and one account's operations.
 */
package com.b3g.banking.umnia.Repositories.Cercle;

import com.b3g.banking.umnia.Models.AccountVm;

public interface CercleInterface {
    void getAllAccount();
    void getOperationAdvanced(AccountVm account, int page);
}

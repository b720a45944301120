/*
 * Requests a DI repository serves: the contract list and one contract's details.
 */
package com.b3g.banking.umnia.Repositories.DI;

import com.b3g.banking.umnia.Models.DIModel;

public interface DIInterface {
    void getAllDI();

    void getDetailDI(DIModel diModel,int pos);
}

/*
 * Contract for starting a funding request from a card model.
 */
package com.b3g.banking.umnia.Repositories.Accounts.Alimentation;

import com.b3g.banking.umnia.Models.PopUpCardModel;

public interface AlimentationProtocol {
    void alimentationAccount(PopUpCardModel cardModel);
}

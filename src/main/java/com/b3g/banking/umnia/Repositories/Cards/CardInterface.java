/*
 * Contract for card operations: listing standard and Maysara cards, reading a card's history, and
 * running updates as separate pre and post calls.
 */
package com.b3g.banking.umnia.Repositories.Cards;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.PINRecalculInput;
import com.b3g.banking.umnia.Models.UpdateCardDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdatePinDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdateRenewalFlagInput;

public interface CardInterface {
    void preExecute();
    void getAllCards();
    void getAllMaysaraCards();
    void getMaysaraCardHistorique(Card card);
    /**
     * Pre methods take the operation's inputs; each matching post method takes only a transaction
     * id string.
     */
    void preCardRecharge(double amount, AccountVm account, Card card);
    void postCardRecharge(String transactionId);
    void preupdateCardDeliveryFlag(UpdateCardDeliveryFlagInput updateCardDeliveryFlagInput);
    void postupdateCardDeliveryFlag(String transactionId);
    void preupdatePINDeliveryFlag(UpdatePinDeliveryFlagInput updatePinDeliveryFlagInput);
    void postupdatePINDeliveryFlag(String transactionId);

    void preupdateRenewalFlag(UpdateRenewalFlagInput updateRenewalFlagInput);



    void postupdateRenewalFlag(String transactionId);

    /**
     * PIN recalculation follows the same split, with PINRecalculInput for the pre step.
     */
    void prePINRecalcul(PINRecalculInput pinRecalculInput);

    void postPINRecalcul(String transactionId);
}

/*
 * Callback contract for card operations: listing cards, card history, and multi-step updates such
 * as delivery flags, renewal, PIN recalculation and recharge. Most steps come in success and
 * failure pairs. Some failures carry a message, and the history callbacks also return the card
 * they concern.
 */
package com.b3g.banking.umnia.Repositories.Cards;

import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;

import java.util.ArrayList;

public interface CardDelegate {
    void onSuccessGetCards(ArrayList<Card> cards);
    void onFailedGetCards(String errorMessage);
    void onSuccessExecute();
    void onFailedExecute();
    void onSuccessPreUpdate();
    void onFailedPreUpdate();
    void onSuccessPreupdateCardDeliveryFlag();
    void onFailedPreupdateCardDeliveryFlag();
    void onSuccessPostupdateCardDeliveryFlag();
    void onFailedPostupdateCardDeliveryFlag(String errorMessage);

    void onFailedPostupdatePINDeliveryFlag(String errorMessage);

    void onSucessPostupdatePINDeliveryFlag();

    void onFailedPreupdatePINDeliveryFlag();

    void onSucessPreupdatePINDeliveryFlag();

    void onSucessPostupdateRenewalFlag();

    void onFailedPostupdateRenewalFlag(String errorMessage);

    void onSucessPrePINRecalcul();

    void onFailedPrePINRecalcul();

    void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> historics);
    void onFailedGetMaysaraCardHistory(Card card, String errorMessage);
    void onSucessPostPINRecalcul();

    void onFailedPostPINRecalcul(String errorMessage);

    /**
     * Recharge results are split into a pre step and a post step, each with its own success and
     * failure callback.
     */
    void onPreRechargeSuccess();

    void onPreRechargeFailed(String message);

    void onPostRechargeSuccess();

    void onPostRechargeFailed(String message);
}

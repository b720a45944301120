/*
 * Callbacks through which TransferRepository reports the permanent-virement list and the
 * multiple-virement pre and post steps; a failure message may be null.
 */
package com.b3g.banking.umnia.Repositories.Virement;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.TransferApiResponse;
import com.b3g.banking.umnia.Models.Virement.ListingVirPerm;

import java.util.ArrayList;

public interface TransferDelegate {

    /**
     * The account and etat given to the request are handed back unchanged, so the receiver can
     * tell which request the answer belongs to.
     */
    void onSuccessGetVirementPermanent(ArrayList<ListingVirPerm> list, AccountVm account, int etat);

    void onFailedGetVirementPermanent(String error, AccountVm account, int etat);

    void onSuccessPostVM(ArrayList<TransferApiResponse> list);

    void onFailedPostVM(String error);

    void onSuccessPreVM();

    void onFailedPreVM(String error);

}

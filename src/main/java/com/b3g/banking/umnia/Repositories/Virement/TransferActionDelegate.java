/*
 * Callbacks through which TransferRepository reports each cancel or modify action.
 */
package com.b3g.banking.umnia.Repositories.Virement;

public interface TransferActionDelegate {

    void onSuccessTransferAction();

    void onFailedTransferAction(String error);

}

/*
 * Holds the account number, card number and amount of a prepaid card transfer as strings, and
 * makes them Parcelable. writeToParcel writes the three strings, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class PrePaidCardFundsTransferModel implements Parcelable {

    /**
     * The account number
     */
    private String AccountNumber;

    /**
     * The card number
     */
    private String CardNumber;

    /**
     * The amount to recharge
     */
    private String Amount;

    public PrePaidCardFundsTransferModel() {

    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is AccountNumber, CardNumber, Amount, and the reading constructor depends on
        // exactly this order. Amount is a string, so its text is copied unchanged.
        dest.writeString(this.AccountNumber);
        dest.writeString(this.CardNumber);
        dest.writeString(this.Amount);
    }

    /**
     * @param pc our parcelable
     */
    public PrePaidCardFundsTransferModel(Parcel pc){

        // Reads in the order written; fields written as null come back as null.
        this.AccountNumber = pc.readString();
        this.CardNumber = pc.readString();
        this.Amount = pc.readString();

    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<PrePaidCardFundsTransferModel> CREATOR = new Parcelable.Creator<PrePaidCardFundsTransferModel>() {
        public PrePaidCardFundsTransferModel createFromParcel(Parcel in) {
            return new PrePaidCardFundsTransferModel(in);
        }

        public PrePaidCardFundsTransferModel[] newArray(int size) {
            return new PrePaidCardFundsTransferModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }
}

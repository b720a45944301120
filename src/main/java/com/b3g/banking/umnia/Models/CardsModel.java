/*
 * Holds a client id, an account number, a card number, an end date, a start date and a transaction
 * count, and makes them parcelable. The five strings are written first and the int last. The
 * Parcel constructor must read in the same order so each value lands in its own field.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardsModel implements Parcelable {
    private String ClientId;
    private String AccountNumber;
    private String CardNumber;
    /**
     * Both dates are plain strings. This class does not parse them or compare StartDate with
     * EndDate.
     */
    private String EndDate;
    private String StartDate;
    /**
     * This is a primitive int, so a new instance starts at 0 rather than null.
     */
    private int TransactionCount;

    public String getClientId() { return ClientId; }
    public void setClientId(String value) { this.ClientId = value; }

    public String getAccountNumber() { return AccountNumber; }
    public void setAccountNumber(String value) { this.AccountNumber = value; }

    public String getCardNumber() { return CardNumber; }
    public void setCardNumber(String value) { this.CardNumber = value; }

    public String getEndDate() { return EndDate; }
    public void setEndDate(String value) { this.EndDate = value; }

    public String getStartDate() { return StartDate; }
    public void setStartDate(String value) { this.StartDate = value; }

    public int getTransactionCount() { return TransactionCount; }
    public void setTransactionCount(int count) { TransactionCount = count; }

    public CardsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ClientId);
        dest.writeString(this.AccountNumber);
        dest.writeString(this.CardNumber);
        // EndDate is written before StartDate, which follows the field declarations. The
        // constructor reads them in that same order, and keeping both sides matched is what keeps
        // the two dates from swapping.
        dest.writeString(this.EndDate);
        dest.writeString(this.StartDate);
        dest.writeInt(this.TransactionCount);
    }

    public CardsModel(Parcel in) {
        this.ClientId = in.readString();
        this.AccountNumber = in.readString();
        this.CardNumber = in.readString();
        this.EndDate = in.readString();
        this.StartDate = in.readString();
        this.TransactionCount = in.readInt();
    }

    public static final Parcelable.Creator<CardsModel> CREATOR = new Parcelable.Creator<CardsModel>() {
        @Override
        public CardsModel createFromParcel(Parcel source) {
            return new CardsModel(source);
        }

        @Override
        public CardsModel[] newArray(int size) {
            return new CardsModel[size];
        }
    };
}

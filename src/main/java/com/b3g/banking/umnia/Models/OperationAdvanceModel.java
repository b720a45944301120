/*
 * Holds the criteria of an advanced operation search: an account number, a date range as strings,
 * a whole-number amount range and a list of operation type strings. It makes them a Parcelable.
 * writeToParcel and the Parcel constructor follow the same order: strings first, then the two
 * ints, then the list.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OperationAdvanceModel implements Parcelable {
    private String AccountNumber;
    private String DateMin;
    private String DateMax;
    /**
     * The amount bounds are whole numbers, unlike the double amounts on Operation.
     */
    private int AmountMin;
    private int AmountMax;
    private ArrayList<String> OperationTypes;

    public OperationAdvanceModel() {
    }

    public static final Parcelable.Creator<OperationAdvanceModel> CREATOR =  new Parcelable.Creator<OperationAdvanceModel>() {
        @Override
        public OperationAdvanceModel createFromParcel(Parcel source) {
            return new OperationAdvanceModel(source);
        }

        @Override
        public OperationAdvanceModel[] newArray(int q) {
            return new OperationAdvanceModel[q];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AccountNumber);
        dest.writeString(DateMin);
        dest.writeString(DateMax);
        dest.writeInt(AmountMin);
        dest.writeInt(AmountMax);
        // writeStringList records the list size before its items. A null list is recorded as -1,
        // so createStringArrayList in the constructor returns null instead of an empty list.
        dest.writeStringList(OperationTypes);
    }

    public OperationAdvanceModel(Parcel in) {
        AccountNumber = in.readString();
        DateMin = in.readString();
        DateMax = in.readString();
        AmountMin = in.readInt();
        AmountMax = in.readInt();
        // createStringArrayList builds a new ArrayList, so the unparceled object never shares its
        // list with the one that was written.
        OperationTypes = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.AccountNumber = accountNumber;
    }

    public int getAmountMax() {
        return AmountMax;
    }

    public void setAmountMax(int amountMax) {
        this.AmountMax = amountMax;
    }

    public int getAmountMin() {
        return AmountMin;
    }

    public void setAmountMin(int amountMin) {
        this.AmountMin = amountMin;
    }

    public String getDateMax() {
        return DateMax;
    }

    public void setDateMax(String dateMax) {
        this.DateMax = dateMax;
    }

    public String getDateMin() {
        return DateMin;
    }

    public void setDateMin(String dateMin) {
        this.DateMin = dateMin;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this model.
     */
    public ArrayList<String> getOperationTypes() {
        return OperationTypes;
    }

    public void setOperationTypes(ArrayList<String> operationTypes) {
        this.OperationTypes = operationTypes;
    }
}

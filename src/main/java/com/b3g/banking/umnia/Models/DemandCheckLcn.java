/*
 * Carries an account number, a sheet count and a Barre string between Android components as a
 * Parcel. The int field is written and read between the two strings, so both parcel methods must
 * keep that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandCheckLcn implements Parcelable {
    private String AccountNumber;
    /**
     * A primitive int, so an instance built with the empty constructor reports 0 until
     * setNumberSheet is called.
     */
    private int NumberSheet;
    private String Barre;


    public static final Creator<DemandCheckLcn> CREATOR = new Creator<DemandCheckLcn>() {
        @Override
        public DemandCheckLcn createFromParcel(Parcel in) {
            return new DemandCheckLcn(in);
        }

        @Override
        public DemandCheckLcn[] newArray(int size) {
            return new DemandCheckLcn[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int sits between the two strings; reading it out of this position would misalign
        // both strings.
        dest.writeString(AccountNumber);
        dest.writeInt(NumberSheet);
        dest.writeString(Barre);
    }

    public DemandCheckLcn(Parcel in) {
        AccountNumber = in.readString();
        NumberSheet = in.readInt();
        Barre = in.readString();
    }

    public DemandCheckLcn() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBarre() {
        return Barre;
    }

    public int getNumberSheet() {
        return NumberSheet;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setBarre(String barre) {
        Barre = barre;
    }

    public void setNumberSheet(int numberSheet) {
        NumberSheet = numberSheet;
    }
}

/*
 * Carries two date strings, an amount and a motif, and flattens them into an Android Parcel so the
 * record can travel inside the ListUnpaid lists of Loan and LoanViewModel. A Parcel stores no
 * field names, so writeToParcel and the Parcel constructor must handle the four fields in the same
 * order and with the same types.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LaonUnpaid implements Parcelable {

    private String DateTermUnpaid;
    private String DatePutUnpaid;
    private double Amount;
    private String Motif;

    public LaonUnpaid(){}

    /**
     * Loan and LoanViewModel pass this CREATOR to createTypedArrayList to rebuild each list entry;
     * Android looks it up by the exact name CREATOR, so it must stay public, static and final
     * under that name.
     */
    public static final Parcelable.Creator<LaonUnpaid> CREATOR = new Parcelable.Creator<LaonUnpaid>() {
        public LaonUnpaid createFromParcel(Parcel pc) {
            return new LaonUnpaid(pc);
        }
        public LaonUnpaid[] newArray(int size) {
            return new LaonUnpaid[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(DateTermUnpaid);
        dest.writeString(DatePutUnpaid);
        // Amount is written as a double between the two string writes, so the reader has to call
        // readDouble at exactly this step; changing its type on one side only would shift Motif
        // and every value after it.
        dest.writeDouble(Amount);
        dest.writeString(Motif);
    }
    public LaonUnpaid(Parcel in)
    {
        this.DateTermUnpaid = in.readString();
        this.DatePutUnpaid = in.readString();
        this.Amount = in.readDouble();
        this.Motif = in.readString();

    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public double getAmount() {
        return Amount;
    }

    public String getDatePutUnpaid() {
        return DatePutUnpaid;
    }

    public String getDateTermUnpaid() {
        return DateTermUnpaid;
    }

    public String getMotif() {
        return Motif;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setDatePutUnpaid(String datePutUnpaid) {
        DatePutUnpaid = datePutUnpaid;
    }

    public void setDateTermUnpaid(String dateTermUnpaid) {
        DateTermUnpaid = dateTermUnpaid;
    }

    public void setMotif(String motif) {
        Motif = motif;
    }
}

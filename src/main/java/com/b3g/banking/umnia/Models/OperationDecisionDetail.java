/*
 * Holds a date, a motif, and debit and credit amounts for one decision entry, and makes them a
 * Parcelable. The parcel layout is two strings followed by two doubles, debit before credit, and
 * the Parcel constructor reads them back in exactly that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationDecisionDetail implements Parcelable {
    private String Date;
    private String Motif;
    private double Debit;
    private double Credit;

    public static final Parcelable.Creator<OperationDecisionDetail> CREATOR =  new Parcelable.Creator<OperationDecisionDetail>() {
        @Override
        public OperationDecisionDetail createFromParcel(Parcel source) {
            return new OperationDecisionDetail(source);
        }

        @Override
        public OperationDecisionDetail[] newArray(int q) {
            return new OperationDecisionDetail[q];
        }
    };

    /**
     * Leaves both amounts at 0.0 and both strings null until they are set.
     */
    public OperationDecisionDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Date);
        dest.writeString(Motif);
        // Writes debit and then credit. Both are doubles, so changing the order on only one side
        // would not fail but would exchange the two amounts.
        dest.writeDouble(Debit);
        dest.writeDouble(Credit);
    }

    public OperationDecisionDetail(Parcel in) {
        Date = in.readString();
        Motif = in.readString();
        Debit = in.readDouble();
        Credit = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        this.Credit = credit;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public double getDebit() {
        return Debit;
    }

    public void setDebit(double debit) {
        this.Debit = debit;
    }

    public String getMotif() {
        return Motif;
    }

    public void setMotif(String motif) {
        this.Motif = motif;
    }
}

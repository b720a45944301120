/*
 * Wraps a single double amount and parcels it, so Loan and LoanViewModel can carry lists of these
 * values in their ListLoanGuarante fields.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanGuarante implements Parcelable {
    private double Amount;

    public LoanGuarante() {
    }
    public static final Parcelable.Creator<LoanGuarante> CREATOR = new Parcelable.Creator<LoanGuarante>() {
        public LoanGuarante createFromParcel(Parcel pc) {
            return new LoanGuarante(pc);
        }
        public LoanGuarante[] newArray(int size) {
            return new LoanGuarante[size];
        }
    };

    /**
     * Reads the one double written by writeToParcel further down. The two halves are declared
     * apart in this class but must stay in step.
     */
    public LoanGuarante(Parcel in)
    {
        this.Amount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Amount);
    }
}

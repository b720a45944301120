/*
 * Holds one history line and parcels it for the ListLoanHistoric lists in Loan and LoanViewModel.
 * The line has two date strings, a label, credit and debit doubles, and a Sens string. Fields are
 * written and read in declaration order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanHistoric implements Parcelable {
    private String Date;
    private String Label;
    /**
     * Credit and Debit are separate doubles that are never combined or checked against Sens, so a
     * row can carry both values, or neither, exactly as they were set.
     */
    private double Credit;
    private double Debit;
    private String Sens;
    private String DateValue;

    public LoanHistoric() {
    }
    public static final Parcelable.Creator<LoanHistoric> CREATOR = new Parcelable.Creator<LoanHistoric>() {
        public LoanHistoric createFromParcel(Parcel pc) {
            return new LoanHistoric(pc);
        }
        public LoanHistoric[] newArray(int size) {
            return new LoanHistoric[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The type pattern is string, string, double, double, string, string. The constructor must
        // use readString and readDouble in that same pattern, or later values come from the wrong
        // position.
        dest.writeString(Date);
        dest.writeString(Label);
        dest.writeDouble(Credit);
        dest.writeDouble(Debit);
        dest.writeString(Sens);
        dest.writeString(DateValue);
    }
    public LoanHistoric(Parcel in)
    {
        this.Date = in.readString();
        this.Label = in.readString();
        this.Credit = in.readDouble();
        this.Debit = in.readDouble();
        this.Sens = in.readString();
        this.DateValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCredit() {
        return Credit;
    }

    public String getDate() {
        return Date;
    }

    public String getDateValue() {
        return DateValue;
    }

    public double getDebit() {
        return Debit;
    }

    public String getLabel() {
        return Label;
    }

    public String getSens() {
        return Sens;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDateValue(String dateValue) {
        DateValue = dateValue;
    }

    public void setDebit(double debit) {
        Debit = debit;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setSens(String sens) {
        Sens = sens;
    }
}

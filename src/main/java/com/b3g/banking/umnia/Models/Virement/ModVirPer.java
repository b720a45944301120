/*
 * Groups six string values (an account number, a transaction ID, an amount, a frequency, a start
 * date and an end date) into one Parcelable object. The object is either filled through setters
 * after the no-argument constructor or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor share one fixed order, which starts with accountNum rather than following the field
 * declarations.
 */
package com.b3g.banking.umnia.Models.Virement;

import android.os.Parcel;
import android.os.Parcelable;

public class ModVirPer implements Parcelable
{
    private String TransID;
    private String Amount;
    private String Frequency;
    private String StartDate;
    private String EndDate;
    private String accountNum;


    /**
     * Every field stays null until its setter is called. If the object is written to a Parcel in
     * that state, each null string reads back as null.
     */
    public ModVirPer(){}

    public static final Creator<ModVirPer> CREATOR = new Creator<ModVirPer>() {
        @Override
        public ModVirPer createFromParcel(Parcel in)
        {
            return new ModVirPer(in);
        }

        @Override
        public ModVirPer[] newArray(int size) {
            return new ModVirPer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // accountNum is written first, ahead of TransID. The Parcel constructor relies on this
        // position, so the two methods must change together.
        dest.writeString(this.accountNum);
        dest.writeString(this.TransID);
        dest.writeString(this.Amount);
        dest.writeString(this.Frequency);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
    }

    public ModVirPer(Parcel in)
    {
        this.accountNum = in.readString();
        this.TransID = in.readString();
        this.Amount = in.readString();
        this.Frequency = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
    }


    public String getAccountNum() {
        return accountNum;
    }

    public String getAmount() {
        return Amount;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTransID() {
        return TransID;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }
}

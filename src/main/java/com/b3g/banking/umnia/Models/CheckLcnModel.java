/*
 * Holds fourteen string criteria and makes them parcelable. The fields are PAccountNumber,
 * PRibBenefiaryPartner, PStatus, PNumRemise, PNameBankPartner, PRio, and min/max or start/end
 * bounds for amounts, dates, check numbers and LCN numbers. Every value is a String, including
 * amounts and dates, and the class does no parsing or range checks. writeToParcel and the Parcel
 * constructor list the fields in the same order, so any new field must go at the same position on
 * both sides.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckLcnModel implements Parcelable {
    private String PAccountNumber;
    private String PRibBenefiaryPartner;
    /**
     * Each bound pair is two separate strings. This class does not check that PAmountMin is at
     * most PAmountMax, so keeping bounds in order is the caller's concern.
     */
    private String PAmountMin;
    private String PAmountMax;
    private String PStatus;
    private String PNumRemise;
    private String PNameBankPartner;
    private String PCheckNumStart;
    private String PCheckNumEnd;
    /**
     * Dates are stored as text in whatever format the caller supplies.
     */
    private String PDateMin;
    private String PDateMax;
    private String PRio;
    private String PLcnNumStart;
    private String PLcnNumEnd;

    public String getPAccountNumber() { return PAccountNumber; }
    public void setPAccountNumber(String value) { this.PAccountNumber = value; }

    public String getPRibBenefiaryPartner() { return PRibBenefiaryPartner; }
    public void setPRibBenefiaryPartner(String value) { this.PRibBenefiaryPartner = value; }

    public String getPAmountMin() { return PAmountMin; }
    public void setPAmountMin(String value) { this.PAmountMin = value; }

    public String getPAmountMax() { return PAmountMax; }
    public void setPAmountMax(String value) { this.PAmountMax = value; }

    public String getPStatus() { return PStatus; }
    public void setPStatus(String value) { this.PStatus = value; }

    public String getPNumRemise() { return PNumRemise; }
    public void setPNumRemise(String value) { this.PNumRemise = value; }

    public String getPNameBankPartner() { return PNameBankPartner; }
    public void setPNameBankPartner(String value) { this.PNameBankPartner = value; }

    public String getPCheckNumStart() { return PCheckNumStart; }
    public void setPCheckNumStart(String value) { this.PCheckNumStart = value; }

    public String getPCheckNumEnd() { return PCheckNumEnd; }
    public void setPCheckNumEnd(String value) { this.PCheckNumEnd = value; }

    public String getPDateMin() { return PDateMin; }
    public void setPDateMin(String value) { this.PDateMin = value; }

    public String getPDateMax() { return PDateMax; }
    public void setPDateMax(String value) { this.PDateMax = value; }

    public String getPRio() { return PRio; }
    public void setPRio(String value) { this.PRio = value; }

    public String getPLcnNumStart() { return PLcnNumStart; }
    public void setPLcnNumStart(String value) { this.PLcnNumStart = value; }

    public String getPLcnNumEnd() { return PLcnNumEnd; }
    public void setPLcnNumEnd(String value) { this.PLcnNumEnd = value; }

    public CheckLcnModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are fourteen writes, one per field. Since all are strings, an out-of-order pair
        // would not fail but would put values into neighbouring fields; for example, PAmountMin
        // could be read into PRibBenefiaryPartner.
        dest.writeString(this.PAccountNumber);
        dest.writeString(this.PRibBenefiaryPartner);
        dest.writeString(this.PAmountMin);
        dest.writeString(this.PAmountMax);
        dest.writeString(this.PStatus);
        dest.writeString(this.PNumRemise);
        dest.writeString(this.PNameBankPartner);
        dest.writeString(this.PCheckNumStart);
        dest.writeString(this.PCheckNumEnd);
        dest.writeString(this.PDateMin);
        dest.writeString(this.PDateMax);
        dest.writeString(this.PRio);
        dest.writeString(this.PLcnNumStart);
        dest.writeString(this.PLcnNumEnd);
    }

    /**
     * Reads in exactly the order of writeToParcel. Any field written as null comes back as null.
     */
    public CheckLcnModel(Parcel in) {
        this.PAccountNumber = in.readString();
        this.PRibBenefiaryPartner = in.readString();
        this.PAmountMin = in.readString();
        this.PAmountMax = in.readString();
        this.PStatus = in.readString();
        this.PNumRemise = in.readString();
        this.PNameBankPartner = in.readString();
        this.PCheckNumStart = in.readString();
        this.PCheckNumEnd = in.readString();
        this.PDateMin = in.readString();
        this.PDateMax = in.readString();
        this.PRio = in.readString();
        this.PLcnNumStart = in.readString();
        this.PLcnNumEnd = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances. newArray lets the
     * framework allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<CheckLcnModel> CREATOR = new Parcelable.Creator<CheckLcnModel>() {
        @Override
        public CheckLcnModel createFromParcel(Parcel source) {
            return new CheckLcnModel(source);
        }

        @Override
        public CheckLcnModel[] newArray(int size) {
            return new CheckLcnModel[size];
        }
    };
}

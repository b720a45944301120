package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardCeiling implements Parcelable {

    private String CardNumber;
    /**
     * The six ceiling values are kept as strings with no parsing here, so any numeric check or
     * comparison falls to the caller.
     */
    private String CeilingDebitN;
    private String CeilingPayN;
    private String CeilingEcomN;
    private String CeilingDebitI;
    private String CeilingPayI;
    private String CeilingEcomI;

    /**
     * These two are plain doubles, so an instance from the default constructor reports 0.0 for
     * both until they are set.
     */
    private double MaxAuthorized;
    private double CurrentAvailable;


    public CardCeiling() {
    }

    /**
     * The order must match writeToParcel exactly: seven strings, then MaxAuthorized, then
     * CurrentAvailable. Moving a double ahead of the strings on one side would misread every
     * remaining value.
     */
    public CardCeiling(Parcel in) {
        CardNumber = in.readString();
        CeilingDebitN = in.readString();
        CeilingPayN = in.readString();
        CeilingEcomN = in.readString();
        CeilingDebitI = in.readString();
        CeilingPayI = in.readString();
        CeilingEcomI = in.readString();
        MaxAuthorized = in.readDouble();
        CurrentAvailable = in.readDouble();
    }

    public static final Creator<CardCeiling> CREATOR = new Creator<CardCeiling>() {
        @Override
        public CardCeiling createFromParcel(Parcel in) {
            return new CardCeiling(in);
        }

        @Override
        public CardCeiling[] newArray(int size) {
            return new CardCeiling[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardNumber);
        dest.writeString(CeilingDebitN);
        dest.writeString(CeilingPayN);
        dest.writeString(CeilingEcomN);
        dest.writeString(CeilingDebitI);
        dest.writeString(CeilingPayI);
        dest.writeString(CeilingEcomI);
        dest.writeDouble(MaxAuthorized);
        dest.writeDouble(CurrentAvailable);
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCeilingDebitN() {
        return CeilingDebitN;
    }

    public void setCeilingDebitN(String ceilingDebitN) {
        CeilingDebitN = ceilingDebitN;
    }

    public String getCeilingPayN() {
        return CeilingPayN;
    }

    public void setCeilingPayN(String ceilingPayN) {
        CeilingPayN = ceilingPayN;
    }

    public String getCeilingEcomN() {
        return CeilingEcomN;
    }

    public void setCeilingEcomN(String ceilingEcomN) {
        CeilingEcomN = ceilingEcomN;
    }

    public String getCeilingDebitI() {
        return CeilingDebitI;
    }

    public void setCeilingDebitI(String ceilingDebitI) {
        CeilingDebitI = ceilingDebitI;
    }

    public String getCeilingPayI() {
        return CeilingPayI;
    }

    public void setCeilingPayI(String ceilingPayI) {
        CeilingPayI = ceilingPayI;
    }

    public String getCeilingEcomI() {
        return CeilingEcomI;
    }

    public void setCeilingEcomI(String ceilingEcomI) {
        CeilingEcomI = ceilingEcomI;
    }

    public double getMaxAuthorized() {
        return MaxAuthorized;
    }

    public void setMaxAuthorized(double maxAuthorized) {
        MaxAuthorized = maxAuthorized;
    }

    public double getCurrentAvailable() {
        return CurrentAvailable;
    }

    public void setCurrentAvailable(double currentAvailable) {
        CurrentAvailable = currentAvailable;
    }
}

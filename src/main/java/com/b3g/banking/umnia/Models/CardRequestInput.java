/*
 * Bundles the seven string fields of a card request and passes them between Android components as
 * a Parcelable. The fields are ClientId, Name, CardType and its CardTypeDescription,
 * AccountSupport, Canal and YearlyFee. writeToParcel and the Parcel constructor walk them in one
 * fixed order. Because all seven are strings, a mismatch would not throw but would shift values
 * into the wrong fields.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRequestInput implements Parcelable {
    private String ClientId;
    private String Name;
    private String CardType;
    private String AccountSupport;
    private String Canal;
    /**
     * The fee is held as text rather than a number, so callers handle any formatting or parsing.
     */
    private String YearlyFee;
    private String CardTypeDescription;

    public String getClientId() { return ClientId; }
    public void setClientId(String value) { this.ClientId = value; }

    public String getName() { return Name; }
    public void setName(String value) { this.Name = value; }

    public String getCardType() { return CardType; }
    public void setCardType(String value) { this.CardType = value; }

    public String getAccountSupport() { return AccountSupport; }
    public void setAccountSupport(String value) { this.AccountSupport = value; }

    public String getCanal() { return Canal; }
    public void setCanal(String value) { this.Canal = value; }

    public String getYearlyFee(){ return YearlyFee; }
    public void setYearlyFee(String value){ this.YearlyFee = value;}

    public String getCardTypeDescription() { return CardTypeDescription; }
    public void setCardTypeDescription(String value) { this.CardTypeDescription = value; }

    public CardRequestInput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ClientId);
        dest.writeString(this.Name);
        dest.writeString(this.CardType);
        dest.writeString(this.AccountSupport);
        dest.writeString(this.Canal);
        // YearlyFee is sixth, between Canal and CardTypeDescription, and the Parcel constructor
        // must read it at that same position.
        dest.writeString(this.YearlyFee);
        dest.writeString(this.CardTypeDescription);

    }

    /**
     * CREATOR calls this constructor. Reading out of order would swap strings with no error; for
     * example, reading Canal before AccountSupport exchanges those two.
     */
    public CardRequestInput(Parcel in) {
        this.ClientId = in.readString();
        this.Name = in.readString();
        this.CardType = in.readString();
        this.AccountSupport = in.readString();
        this.Canal = in.readString();
        this.YearlyFee = in.readString();
        this.CardTypeDescription = in.readString();
    }

    public static final Parcelable.Creator<CardRequestInput> CREATOR = new Parcelable.Creator<CardRequestInput>() {
        @Override
        public CardRequestInput createFromParcel(Parcel source) {
            return new CardRequestInput(source);
        }

        @Override
        public CardRequestInput[] newArray(int size) {
            return new CardRequestInput[size];
        }
    };
}

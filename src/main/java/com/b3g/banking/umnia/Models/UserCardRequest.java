/*
 * Describes a card request for a client and moves it through a Parcel. It holds ten string fields:
 * accounts, card type and form descriptions, situation, order date and a pixels value.
 * writeToParcel and the Parcel constructor, reached through CREATOR, share one field order, which
 * differs from the order the fields are declared in. Instances built with the no-arg constructor
 * start with every field null and are filled through the setters.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCardRequest implements Parcelable {
    /**
     * The declaration order here is not the parcel order; only writeToParcel and the Parcel
     * constructor set the parcel order.
     */
    private String SupportAccount;
    private String ClientId;
    private String Account;
    private String CardDetailsDescription;
    private String CardTypeDescription;
    private String CardFormDescription;
    private String CardSituation;
    private String OrderDate;
    private String CardType;
    private String CardPixels;


    public UserCardRequest(){

    }


    /**
     * Writes Account, ClientId, SupportAccount, CardSituation, CardTypeDescription, CardType,
     * CardFormDescription, CardPixels, OrderDate and CardDetailsDescription. The Parcel
     * constructor must read them in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Account);
        parcel.writeString(ClientId);
        parcel.writeString(SupportAccount);
        parcel.writeString(CardSituation);
        parcel.writeString(CardTypeDescription);
        parcel.writeString(CardType);
        parcel.writeString(CardFormDescription);
        parcel.writeString(CardPixels);
        parcel.writeString(OrderDate);
        parcel.writeString(CardDetailsDescription);
    }

    /**
     * Each readString takes the next string off the Parcel, so position alone decides the field.
     * If CardType and CardTypeDescription were read in swapped order, each would receive the
     * other's value. New fields must go into the same slot in both methods.
     */
    public UserCardRequest(Parcel in) {
        Account = in.readString();
        ClientId = in.readString();
        SupportAccount = in.readString();
        CardSituation = in.readString();
        CardTypeDescription = in.readString();
        CardType = in.readString();
        CardFormDescription = in.readString();
        CardPixels = in.readString();
        OrderDate = in.readString();
        CardDetailsDescription = in.readString();
    }

    public static final Creator<UserCardRequest> CREATOR = new Creator<UserCardRequest>() {
        @Override
        public UserCardRequest createFromParcel(Parcel in) {
            return new UserCardRequest(in);
        }

        @Override
        public UserCardRequest[] newArray(int size) {
            return new UserCardRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccount() {
        return Account;
    }

    public String getCardDetailsDescription() {
        return CardDetailsDescription;
    }

    public String getCardFormDescription() {
        return CardFormDescription;
    }

    /**
     * CardPixels is kept as a String and passed through unchanged by both parcel methods.
     */
    public String getCardPixels() {
        return CardPixels;
    }

    public String getCardSituation() {
        return CardSituation;
    }

    public String getCardType() {
        return CardType;
    }

    public String getCardTypeDescription() {
        return CardTypeDescription;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getSupportAccount() {
        return SupportAccount;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setCardDetailsDescription(String cardDetailsDescription) {
        CardDetailsDescription = cardDetailsDescription;
    }

    public void setCardFormDescription(String cardFormDescription) {
        CardFormDescription = cardFormDescription;
    }

    public void setCardPixels(String cardPixels) {
        CardPixels = cardPixels;
    }

    public void setCardSituation(String cardSituation) {
        CardSituation = cardSituation;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setCardTypeDescription(String cardTypeDescription) {
        CardTypeDescription = cardTypeDescription;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setSupportAccount(String supportAccount) {
        SupportAccount = supportAccount;
    }
}

/*
 * Models a payment card with identity, balance, status, delivery and renewal flags and three daily
 * ceiling amounts, and lets it travel in an Android Parcel. defaultData fills a caller's list from
 * a bundled JSON asset, which is parsed with Gson and passed through
 * DataSettings.getRealCardsValues. A set of boolean helpers reads the flag strings regardless of
 * letter case and treats null as not set; the PIN-received and new-card checks both branch first
 * on the product-code test in hidePin. writeToParcel and the parcel constructor cover all twenty
 * fields in one fixed order.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Card implements Parcelable {

    private String CardID;

    private String CardNumber;

    private String CardBalance;

    private String CardType;

    private String Label;

    private String ExpirationDate;

    private String IsCardActivate;

    private String StatusCard;

    private String ClientId;

    private String CustomerId;

    private String ExpirationDateString;

    private String Currency;

    private String deliveryPINFlag;

    private String renewalFlag;

    private String deliveryFlag;

    private String deliveryCardDate;

    private String ProductCode;

    private double CellingDailyDebit;

    private double CellingDailyPayment;

    private double CellingDailyEcom;

    public Card() {
    }

    /**
     * Clears values first and then fills it in place, so any holder of the same list sees the new
     * cards. The asset JSON is parsed as a B3GResponseListCard, its result list goes to
     * DataSettings.getRealCardsValues, and whatever that returns is appended. Any exception while
     * loading, parsing or in that call is caught and ignored, which leaves values empty, because
     * the clear has already happened and addAll is the last step.
     */
    public static void defaultData(Context context,ArrayList<Card> values)
    {
        values.clear();
        try {
            String str = AppTools.loadJSONFromAsset(context,"Jsons/Data/Cards.json");
            ArrayList<Card> defaultValues = new Gson().fromJson(str, B3GResponseListCard.class).getResult();
            List<Card> vals = DataSettings.getRealCardsValues(context,defaultValues);
            values.addAll(vals);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Stores cardStatus.toString() in IsCardActivate, so a card built with
     * Enums.CARD_STATUS.INACTIVE reports true from isBlocked. The other strings stay null and the
     * ceilings stay 0.0.
     */
    public Card(String cardBalance, String cardNumber, String cardType, String label, Enums.CARD_STATUS cardStatus) {
        CardBalance = cardBalance;
        CardNumber = cardNumber;
        CardType = cardType;
        Label = label;
        IsCardActivate = cardStatus.toString();
    }

    /**
     * True only for the exact product code "011"; a null product code gives false. hasRecievePin
     * and isNewCard both check this first and take a different path when it holds.
     */
    public boolean hidePin()
    {
        return getProductCode() != null && getProductCode().equals("011");
    }

    /**
     * When hidePin holds the result is true whatever the flags say. Otherwise the card delivery
     * flag and the PIN delivery flag must both be "y" in either case. For example, deliveryFlag
     * "Y" with deliveryPINFlag "n" gives false.
     */
    public boolean hasRecievePin()
    {
        if(hidePin()) return true;
        return hasRecieveCard() && (getDeliveryPINFlag() != null && getDeliveryPINFlag().toLowerCase().equals("y"));
    }

    public boolean hasRecieveCard()
    {
        return  (getDeliveryFlag() != null && getDeliveryFlag().toLowerCase().equals("y"));
    }

    /**
     * Compares against the INACTIVE constant's text, ignoring case, so either the enum text or its
     * lower-case form counts; a null status gives false.
     */
    public boolean isBlocked()
    {
        return IsCardActivate != null && IsCardActivate.toLowerCase().equals(Enums.CARD_STATUS.INACTIVE.toString().toLowerCase());
    }

    public boolean isActiveRenewCard()
    {
        return getRenewalFlag() != null && getRenewalFlag().toLowerCase().equals("y");
    }

    /**
     * Both delivery flags must be non-null, even when hidePin holds and only deliveryFlag is used.
     * A "011" card is new only if deliveryFlag is "n"; any other card is new if either flag is
     * "n". Example: deliveryFlag "Y" with deliveryPINFlag "N" gives true for an ordinary card but
     * false for a "011" card.
     */
    public boolean isNewCard()
    {
        if(getDeliveryFlag() == null ||  getDeliveryPINFlag() == null) return  false;
        if(hidePin())
        {
            return getDeliveryFlag() != null && getDeliveryFlag().toLowerCase().equals("n");
        }
        else
        {
            return  (getDeliveryPINFlag() != null && getDeliveryPINFlag().toLowerCase().equals("n")) || (getDeliveryFlag() != null && getDeliveryFlag().toLowerCase().equals("n"));
        }
    }

    /**
     * Any non-null PIN delivery flag other than "N" or "n" allows a resend: "Y" gives true, while
     * "n" and null give false.
     */
    public boolean canResendPIN()
    {
        return getDeliveryPINFlag() != null && !getDeliveryPINFlag().equalsIgnoreCase("N");
    }


    @Override
    public String toString() {
        // Prints only seven of the fields; the balance, the ceilings and the other values are left
        // out.
        return "Card{" +
                "CardNumber='" + CardNumber + '\'' +
                ", ProductCode='" + ProductCode + '\'' +
                ", IsCardActivate='" + IsCardActivate + '\'' +
                ", StatusCard='" + StatusCard + '\'' +
                ", ClientId='" + ClientId + '\'' +
                ", CardID='" + CardID + '\'' +
                ", deliveryCardDate='" + deliveryCardDate + '\'' +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes. Inserting, removing or reordering a field
     * on only one side shifts every later value into the wrong field.
     */
    public Card(Parcel in) {
        CardNumber = in.readString();
        ProductCode = in.readString();
        Label = in.readString();
        ExpirationDate = in.readString();
        IsCardActivate = in.readString();
        StatusCard = in.readString();
        // The three ceilings sit between StatusCard and CardType in the stream, so it is their
        // position here, not their declaration order, that must stay aligned with writeToParcel.
        CellingDailyDebit = in.readDouble();
        CellingDailyPayment = in.readDouble();
        CellingDailyEcom = in.readDouble();
        CardType = in.readString();
        CardBalance = in.readString();
        CustomerId = in.readString();
        ClientId = in.readString();
        ExpirationDateString = in.readString();
        CardID = in.readString();
        Currency = in.readString();
        deliveryPINFlag = in.readString();
        renewalFlag =  in.readString();
        deliveryFlag =  in.readString();
        deliveryCardDate =  in.readString();
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardNumber);
        dest.writeString(ProductCode);
        dest.writeString(Label);
        dest.writeString(ExpirationDate);
        dest.writeString(IsCardActivate);
        dest.writeString(StatusCard);
        dest.writeDouble(CellingDailyDebit);
        dest.writeDouble(CellingDailyPayment);
        dest.writeDouble(CellingDailyEcom);
        dest.writeString(CardType);
        dest.writeString(CardBalance);
        dest.writeString(CustomerId);
        dest.writeString(ClientId);
        dest.writeString(ExpirationDateString);
        dest.writeString(CardID);
        dest.writeString(Currency);
        dest.writeString(deliveryPINFlag);
        dest.writeString(renewalFlag);
        dest.writeString(deliveryFlag);
        dest.writeString(deliveryCardDate);
    }


    //getters and setters

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getIsCardActivate() {
        return IsCardActivate;
    }

    public void setIsCardActivate(String isCardActivate) {
        IsCardActivate = isCardActivate;
    }

    public String getStatusCard() {
        return StatusCard;
    }

    public void setStatusCard(String statusCard) {
        StatusCard = statusCard;
    }

    public double getCellingDailyDebit() {
        return CellingDailyDebit;
    }

    public void setCellingDailyDebit(double cellingDailyDebit) {
        CellingDailyDebit = cellingDailyDebit;
    }

    public double getCellingDailyPayment() {
        return CellingDailyPayment;
    }

    public void setCellingDailyPayment(double cellingDailyPayment) {
        CellingDailyPayment = cellingDailyPayment;
    }

    public double getCellingDailyEcom() {
        return CellingDailyEcom;
    }

    public void setCellingDailyEcom(double cellingDailyEcom) {
        CellingDailyEcom = cellingDailyEcom;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardBalance() {
        return CardBalance;
    }

    public void setCardBalance(String cardBalance) {
        CardBalance = cardBalance;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getExpirationDateString() {
        return ExpirationDateString;
    }

    public void setExpirationDateString(String expirationDateString) {
        ExpirationDateString = expirationDateString;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getDeliveryPINFlag() {
        return deliveryPINFlag;
    }

    public void setDeliveryPINFlag(String deliveryPINFlag) {
        this.deliveryPINFlag = deliveryPINFlag;
    }

    public String getRenewalFlag() {
        return renewalFlag;
    }

    public void setRenewalFlag(String renewalFlag) {
        this.renewalFlag = renewalFlag;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(String deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public String getDeliveryCardDate() {
        return deliveryCardDate;
    }

    public void setDeliveryCardDate(String deliveryCardDate) {
        this.deliveryCardDate = deliveryCardDate;
    }
}

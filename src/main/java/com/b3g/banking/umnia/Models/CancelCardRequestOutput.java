/*
 * Holds card and account details, status strings, two boolean flags and a list of other accounts,
 * and lets them travel in an Android Parcel. writeToParcel and the parcel constructor walk the
 * fields in one fixed sequence that differs from declaration order: SuccessIndicator comes first,
 * then the eleven strings, then RequestSent, then OtherAccounts. CREATOR builds instances from a
 * parcel through that constructor, and plain getters and setters expose every field.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CancelCardRequestOutput implements Parcelable {
    private String ClientId;
    private String Holder;
    private String CardType;
    private String CardtypeDescription;
    private String AnnualFee;
    private String Account;
    private String Canal;
    private String OrderDate;
    private String Cuurno;
    private String CardStatus;
    private String Recordstatus;
    private boolean RequestSent;
    /**
     * May be null; it round-trips through the parcel as null because writeStringList writes a
     * negative length for null and createStringArrayList returns null for it.
     */
    private ArrayList<String> OtherAccounts;
    private boolean SuccessIndicator;

    public CancelCardRequestOutput() {
    }

    /**
     * Must mirror writeToParcel exactly: the first boolean byte, then eleven strings, then the
     * second boolean byte, then the list. Reading any value out of turn shifts every later field
     * into the wrong slot.
     */
    public CancelCardRequestOutput(Parcel in) {
        // Booleans travel as one byte; any nonzero byte reads back as true, which matches the 1 or
        // 0 that writeToParcel writes.
        SuccessIndicator = in.readByte() != 0;
        ClientId = in.readString();
        Holder = in.readString();
        CardType = in.readString();
        CardtypeDescription = in.readString();
        AnnualFee = in.readString();
        Account = in.readString();
        Canal = in.readString();
        OrderDate = in.readString();
        Cuurno = in.readString();
        CardStatus = in.readString();
        Recordstatus = in.readString();
        RequestSent = in.readByte() != 0;
        OtherAccounts = in.createStringArrayList();
    }

    public static final Creator<CancelCardRequestOutput> CREATOR = new Creator<CancelCardRequestOutput>() {
        @Override
        public CancelCardRequestOutput createFromParcel(Parcel in) {
            return new CancelCardRequestOutput(in);
        }

        @Override
        public CancelCardRequestOutput[] newArray(int size) {
            return new CancelCardRequestOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // SuccessIndicator goes first even though it is declared last; the parcel constructor also
        // reads it first, so the two must change together.
        parcel.writeByte((byte) (SuccessIndicator ? 1 : 0));
        parcel.writeString(ClientId);
        parcel.writeString(Holder);
        parcel.writeString(CardType);
        parcel.writeString(CardtypeDescription);
        parcel.writeString(AnnualFee);
        parcel.writeString(Account);
        parcel.writeString(Canal);
        parcel.writeString(OrderDate);
        parcel.writeString(Cuurno);
        parcel.writeString(CardStatus);
        parcel.writeString(Recordstatus);
        parcel.writeByte((byte) (RequestSent ? 1 : 0));
        parcel.writeStringList(OtherAccounts);
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getAnnualFee() {
        return AnnualFee;
    }

    public void setAnnualFee(String annualFee) {
        AnnualFee = annualFee;
    }

    public String getCanal() {
        return Canal;
    }

    public void setCanal(String canal) {
        Canal = canal;
    }

    public String getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(String cardStatus) {
        CardStatus = cardStatus;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardtypeDescription() {
        return CardtypeDescription;
    }

    public void setCardtypeDescription(String cardtypeDescription) {
        CardtypeDescription = cardtypeDescription;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getCuurno() {
        return Cuurno;
    }

    public void setCuurno(String cuurno) {
        Cuurno = cuurno;
    }

    public String getHolder() {
        return Holder;
    }

    public void setHolder(String holder) {
        Holder = holder;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<String> getOtherAccounts() {
        return OtherAccounts;
    }

    public void setOtherAccounts(ArrayList<String> otherAccounts) {
        OtherAccounts = otherAccounts;
    }

    public String getRecordstatus() {
        return Recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        Recordstatus = recordstatus;
    }

    public boolean isRequestSent() {
        return RequestSent;
    }

    public void setRequestSent(boolean requestSent) {
        RequestSent = requestSent;
    }

    public boolean isSuccessIndicator() {
        return SuccessIndicator;
    }

    public void setSuccessIndicator(boolean successIndicator) {
        SuccessIndicator = successIndicator;
    }
}

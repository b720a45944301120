/*
 * Holds one card transaction as ten String fields, makes it Parcelable, and orders transactions by
 * their date string. defaultData fills a caller's list from a bundled JSON asset. It loads the
 * text with AppTools.loadJSONFromAsset, parses it with Gson into
 * B3GResponseCardOperationViewModel, copies the transaction list out, and sorts it with compareTo
 * reversed. writeToParcel and the Parcel constructor handle the ten fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class TransactionCard implements Parcelable, Comparable<TransactionCard> {

    private String authorizationCode;
    /**
     * Amounts stay as Strings, and nothing in this class parses them as numbers.
     */
    private String billingAmount;
    private String billingCurrency;
    private String merchantDescription;
    private String transactionAmount;
    private String transactionCode;
    private String transactionCurrency;
    private String transactionDate;
    private String transactionStatus;
    private String transactionType;

    public TransactionCard() {
    }

    /**
     * This changes the list passed in rather than returning a new one. The list is cleared first,
     * so after a failure it is either empty or holds only what was added before the failure.
     */
    public static void defaultData(Context context, ArrayList<TransactionCard> listCardHistory) {
        listCardHistory.clear();
        // Any exception is caught and ignored. This covers a failure loading or parsing the asset,
        // a null result or detail list, and a null transaction date during sorting. The caller
        // gets no signal beyond the list's contents.
        try {
            String stringJson = AppTools.loadJSONFromAsset(context, "Jsons/Data/HistoryOperationCard.json");
            B3GResponseCardOperationViewModel operationCardOperationViewModel = new Gson().fromJson(stringJson, B3GResponseCardOperationViewModel.class);
            // After the copy, the list is sorted with Collections.reverseOrder(), which inverts
            // compareTo so the greatest date string comes first.
            listCardHistory.addAll(operationCardOperationViewModel.getResult().getTransactionCardDetail());
            //Trier la liste
            Collections.sort(listCardHistory, Collections.reverseOrder());
        } catch (Exception e) {

        }
    }

    /**
     * The ten writes run in field declaration order. The constructor below must read in exactly
     * this order, or each later field gets its neighbour's value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorizationCode);
        dest.writeString(this.billingAmount);
        dest.writeString(this.billingCurrency);
        dest.writeString(this.merchantDescription);
        dest.writeString(this.transactionAmount);
        dest.writeString(this.transactionCode);
        dest.writeString(this.transactionCurrency);
        dest.writeString(this.transactionDate);
        dest.writeString(this.transactionStatus);
        dest.writeString(this.transactionType);
    }

    public TransactionCard(Parcel in) {
        this.authorizationCode = in.readString();
        this.billingAmount = in.readString();
        this.billingCurrency = in.readString();
        this.merchantDescription = in.readString();
        this.transactionAmount = in.readString();
        this.transactionCode = in.readString();
        this.transactionCurrency = in.readString();
        this.transactionDate = in.readString();
        this.transactionStatus = in.readString();
        this.transactionType = in.readString();
    }

    public static final Creator<TransactionCard> CREATOR = new Creator<TransactionCard>() {
        @Override
        public TransactionCard createFromParcel(Parcel source) {
            return new TransactionCard(source);
        }

        @Override
        public TransactionCard[] newArray(int size) {
            return new TransactionCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getBillingCurrency() {
        return billingCurrency;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setBillingAmount(String billingAmount) {
        this.billingAmount = billingAmount;
    }

    public void setBillingCurrency(String billingCurrency) {
        this.billingCurrency = billingCurrency;
    }

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public int compareTo(TransactionCard o) {
        // This is a plain lexicographic String comparison. For the values "2" and "10", the first
        // characters '2' and '1' decide it, so "2" ranks higher and reverse order puts it first.
        // The order matches chronology only when every date string has the same fixed-width
        // layout, most significant part first. Equal strings compare as 0, and because
        // Collections.sort is stable, such transactions keep their order from the asset. A null
        // date on either side throws NullPointerException.
        String ThisDate = getTransactionDate();
        String CompareDate = o.getTransactionDate();
        return ThisDate.compareTo(CompareDate);
    }
}

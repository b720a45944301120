/*
 * Models one account operation: labels, dates, codes, credit and debit amounts as doubles, a
 * status and a decision amount. It is a Parcelable and can be sorted by transaction date.
 * defaultData fills a caller's list from a bundled JSON asset, loaded through AppTools and parsed
 * by Gson into a B3GResponseIEnumerableOperation whose result is appended. The parcel layout uses
 * its own order, which differs from declaration order, and writeToParcel and the Parcel
 * constructor must stay in step with it.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Operation implements  Parcelable, Comparable<Operation> {

    private String Label;
    private String OperationId;
    private String AccountLabel;
    private String TransactionDate;
    private String SearchCode;
    private String Motif;
    private String ValueDate;
    private double Credit;
    private double Debit;
    private String Direction;
    private String OperationStatus;
    private double OpDuringDecision;

    public static final Parcelable.Creator<Operation> CREATOR =  new Parcelable.Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel source) {
            return new Operation(source);
        }

        @Override
        public Operation[] newArray(int q) {
            return new Operation[q];
        }
    };

    public Operation() {
    }

    /**
     * Replaces the list's contents in place, so anyone holding a reference to the same list sees
     * the new items.
     */
    public static void defaultData(Context context, ArrayList<Operation> operations){
        // The list is cleared first, so if reading or parsing the asset throws, the exception is
        // swallowed below and the list is left empty rather than holding old items.
        operations.clear();
        try{
            String jsonLocation = "Jsons/Data/HistoryOperationAccount.json";
            String historyOperationAccount = AppTools.loadJSONFromAsset(context, jsonLocation);
            // The JSON is parsed as a response wrapper, and only the list from getResult() is
            // added.
            operations.addAll(new Gson().fromJson(historyOperationAccount , B3GResponseIEnumerableOperation.class).getResult());
        }catch (Exception e){

        }
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is date, id, search code, value date, debit, credit, label, direction,
        // account label, status, decision amount, motif. Debit is written before credit, the
        // reverse of their declaration.
        dest.writeString(TransactionDate);
        dest.writeString(OperationId);
        dest.writeString(SearchCode);
        dest.writeString(ValueDate);
        dest.writeDouble(Debit);
        dest.writeDouble(Credit);
        dest.writeString(Label);
        dest.writeString(Direction);
        dest.writeString(AccountLabel);
        dest.writeString(OperationStatus);
        dest.writeDouble(OpDuringDecision);
        dest.writeString(Motif);
    }

    public Operation(Parcel in) {
        TransactionDate = in.readString();
        OperationId = in.readString();
        SearchCode = in.readString();
        ValueDate = in.readString();
        // Mirrors the write order field for field. Reading Credit before Debit here would swap the
        // two amounts without any error.
        Debit = in.readDouble();
        Credit = in.readDouble();
        Label = in.readString();
        Direction = in.readString();
        AccountLabel = in.readString();
        OperationStatus = in.readString();
        OpDuringDecision = in.readDouble();
        Motif = in.readString();
    }

    @Override
    public int compareTo(Operation o) {
        return this.getTransactionDate().compareTo(o.getTransactionDate());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountLabel() {
        return AccountLabel;
    }

    public void setAccountLabel(String accountLabel) {
        this.AccountLabel = accountLabel;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        this.Credit = credit;
    }

    public double getDebit() {
        return Debit;
    }

    public void setDebit(double debit) {
        this.Debit = debit;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        this.Direction = direction;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public String getMotif() {
        return Motif;
    }

    public void setMotif(String motif) {
        this.Motif = motif;
    }

    public double getOpDuringDecision() {
        return OpDuringDecision;
    }

    public void setOpDuringDecision(double opDuringDecision) {
        this.OpDuringDecision = opDuringDecision;
    }

    public String getOperationId() {
        return OperationId;
    }

    public void setOperationId(String operationId) {
        this.OperationId = operationId;
    }

    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.OperationStatus = operationStatus;
    }

    public String getSearchCode() {
        return SearchCode;
    }

    public void setSearchCode(String searchCode) {
        this.SearchCode = searchCode;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.TransactionDate = transactionDate;
    }

    public String getValueDate() {
        return ValueDate;
    }

    public void setValueDate(String valueDate) {
        this.ValueDate = valueDate;
    }




}

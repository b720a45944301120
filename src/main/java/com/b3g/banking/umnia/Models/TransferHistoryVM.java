/*
 * Describes one past transfer: the client, both accounts, the beneficiary, the date, the amount
 * and a comment as strings, and the fee as a double. Instances sort newest first by comparing
 * their date strings. They pass between Android components as a Parcelable, with the write and
 * read orders kept in step.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferHistoryVM implements Parcelable, Comparable<TransferHistoryVM> {
    /**
     * Amount and OperationDate are kept as text, so nothing here parses or checks them, and
     * ordering rests on the date text alone.
     */
    private String ClientId, DebitedAccount, CreditedAccount, BeneficiaryName, OperationDate, Amount, Comment;
    private double OperartionFee;

    public String getAmount() { return Amount; }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getComment() {
        return Comment;
    }

    public String getCreditedAccount() {
        return CreditedAccount;
    }

    public String getDebitedAccount() {
        return DebitedAccount;
    }

    public double getOperartionFee() {
        return OperartionFee;
    }

    public String getOperationDate() {
        return OperationDate;
    }

    public void setAmount(String amount) { Amount = amount; }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setCreditedAccount(String creditedAccount) {
        CreditedAccount = creditedAccount;
    }

    public void setDebitedAccount(String debitedAccount) {
        DebitedAccount = debitedAccount;
    }

    public void setOperartionFee(double operartionFee) {
        OperartionFee = operartionFee;
    }

    public void setOperationDate(String operationDate) {
        OperationDate = operationDate;
    }

    /**
     * Compares the other object's date to this one's, the reverse of natural order, so a sort puts
     * larger date strings first. With "2021-03-05" and "2021-02-28", "2021-03-05" compares
     * greater, so the March item sorts ahead. The result follows time only when the text is fixed
     * width with the year before the month before the day. Both dates must be non-null, or
     * String.compareTo throws.
     */
    @Override
    public int compareTo(TransferHistoryVM transferHistoryVM) {
        return transferHistoryVM.getOperationDate().compareTo(getOperationDate());
    }

    public static final Creator<TransferHistoryVM> CREATOR = new Creator<TransferHistoryVM>() {
        @Override
        public TransferHistoryVM createFromParcel(Parcel in) {
            return new TransferHistoryVM(in);
        }

        @Override
        public TransferHistoryVM[] newArray(int size) {
            return new TransferHistoryVM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClientId);
        dest.writeString(DebitedAccount);
        dest.writeString(CreditedAccount);
        dest.writeString(BeneficiaryName);
        dest.writeString(OperationDate);
        dest.writeString(Amount);
        dest.writeString(Comment);
        // The fee goes last, after the seven strings, and the constructor reads it last too.
        dest.writeDouble(OperartionFee);
    }

    public TransferHistoryVM(){}

    /**
     * Reads the seven strings and then the fee, in exactly the order writeToParcel used.
     */
    public TransferHistoryVM(Parcel p) {
        ClientId = p.readString();
        DebitedAccount = p.readString();
        CreditedAccount = p.readString();
        BeneficiaryName = p.readString();
        OperationDate = p.readString();
        Amount = p.readString();
        Comment = p.readString();
       OperartionFee = p.readDouble();
    }
}

/*
 * Carries the data of one transfer and moves it through a Parcel: an int type, sender and
 * beneficiary names, credited and debited accounts, a comment, a client id, a double amount, an
 * execution date, a currency, and permanent start and end dates with a frequency. writeToParcel
 * writes an int, six strings, a double and five more strings. The Parcel constructor reads the
 * same types back in the same positions.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class VirementDto implements Parcelable {

    /**
     * Starts at 0 for instances made with the no-arg constructor; the Parcel constructor replaces
     * it with the value read.
     */
    private int TransferType = 0;
    private String SenderName;
    private String BeneficiaryName;
    private String CreditedAccount;
    private String DebitedAccount;
    private String Comment;
    private String ClientId;
    /**
     * Stored as a double and written with writeDouble, so the value crosses the Parcel unchanged.
     */
    private double Amount;
    private String ExecutionDate;
    /**
     * "MAD" is the default only for the no-arg constructor. A parceled instance takes whatever
     * Currency was written, including null if it was set so.
     */
    private String Currency = "MAD";
    private String PermanentStartDate;
    private String PermanentEndDate;
    private String Frequency;

    public VirementDto(){}

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(TransferType);
        parcel.writeString(SenderName);
        parcel.writeString(BeneficiaryName);
        parcel.writeString(CreditedAccount);
        parcel.writeString(DebitedAccount);
        parcel.writeString(Comment);
        parcel.writeString(ClientId);
        parcel.writeDouble(Amount);
        parcel.writeString(ExecutionDate);
        parcel.writeString(Currency);
        parcel.writeString(PermanentStartDate);
        parcel.writeString(PermanentEndDate);
        parcel.writeString(Frequency);
    }
    /**
     * Reads must match writeToParcel in both order and type: readInt comes first, and readDouble
     * comes right after ClientId. Reading a string where a double was written would read the wrong
     * bytes for that field and for the fields after it.
     */
    public VirementDto(Parcel in){
        TransferType = in.readInt();
        SenderName = in.readString();
        BeneficiaryName = in.readString();
        CreditedAccount = in.readString();
        DebitedAccount = in.readString();
        Comment = in.readString();
        ClientId = in.readString();
        Amount = in.readDouble();
        ExecutionDate = in.readString();
        Currency = in.readString();
        PermanentStartDate = in.readString();
        PermanentEndDate = in.readString();
        Frequency = in.readString();
    }
    public static final Creator<VirementDto> CREATOR = new Creator<VirementDto>() {
        @Override
        public VirementDto createFromParcel(Parcel parcel) {
            return new VirementDto(parcel);
        }

        @Override
        public VirementDto[] newArray(int i) {
            return new VirementDto[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return Amount;
    }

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

    public String getCurrency() {
        return Currency;
    }

    public String getDebitedAccount() {
        return DebitedAccount;
    }

    public String getExecutionDate() {
        return ExecutionDate;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getPermanentEndDate() {
        return PermanentEndDate;
    }

    public String getPermanentStartDate() {
        return PermanentStartDate;
    }

    public String getSenderName() {
        return SenderName;
    }

    public int getTransferType() {
        return TransferType;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    /**
     * Trims leading and trailing whitespace, so "  rent  " is stored as "rent" and an all-space
     * comment becomes an empty string. A null comment is kept as null instead of throwing.
     * Trimming happens only here, not when reading from a Parcel.
     */
    public void setComment(String comment) {
        Comment = (comment == null) ? null : comment.trim();
    }

    public void setCreditedAccount(String creditedAccount) {
        CreditedAccount = creditedAccount;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDebitedAccount(String debitedAccount) {
        DebitedAccount = debitedAccount;
    }

    public void setExecutionDate(String executionDate) {
        ExecutionDate = executionDate;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setPermanentEndDate(String permanentEndDate) {
        PermanentEndDate = permanentEndDate;
    }

    public void setPermanentStartDate(String permanentStartDate) {
        PermanentStartDate = permanentStartDate;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    /**
     * Any int is stored and written as is; there is no range check here.
     */
    public void setTransferType(int transferType) {
        TransferType = transferType;
    }
}

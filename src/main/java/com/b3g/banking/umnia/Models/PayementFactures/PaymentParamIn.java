/*
 * Holds the input for a bill payment request: thirteen strings (institution, distributor, channel,
 * channel type, biller, biller service and provider ids, amount, two references, payment mode,
 * account number and account type) plus a list of SelectedArticle items. It travels as a
 * Parcelable. writeToParcel emits the thirteen strings and then the list, and the Parcel
 * constructor reached through CREATOR reads them back in that exact sequence. RequestPayment nests
 * one of these next to a ServiceContext.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentParamIn implements Parcelable {
    private String InstitutionId ;
    private String DistributorId;
    private String ChannelId;
    private String ChannelTypeId;
    private String BillerId;
    private String BillerServiceId;
    private String ProviderId;
    /**
     * Amount carried as text; no numeric check or formatting is done here.
     */
    private String TotalAmountTTC ;
    private String Reference;
    private String Reference_Tr ;
    private String PaymentMode ;
    private String accountNumber ;
    /**
     * Starts as an empty string for objects built with the no-arg constructor, while every other
     * field starts null. The Parcel constructor replaces it with whatever was written, which can
     * be null.
     */
    private String AccountType ="";
    private ArrayList<SelectedArticle> SelectedArticles ;



    /**
     * Every field except AccountType begins null; the setters fill in the values.
     */
    public PaymentParamIn() {
    }


    /**
     * Reads in the same order writeToParcel writes. A field added to only one of the two misaligns
     * everything after it; for example, a string added before Reference in writeToParcel alone
     * would land in Reference here.
     */
    public PaymentParamIn(Parcel in) {
        InstitutionId = in.readString();
        DistributorId = in.readString();
        ChannelId = in.readString();
        ChannelTypeId = in.readString();
        BillerId = in.readString();
        BillerServiceId = in.readString();
        ProviderId = in.readString();
        TotalAmountTTC = in.readString();
        Reference = in.readString();
        Reference_Tr = in.readString();
        PaymentMode = in.readString();
        accountNumber = in.readString();
        AccountType = in.readString();
        // A null list round-trips as null, and an empty list comes back empty.
        SelectedArticles = in.createTypedArrayList(SelectedArticle.CREATOR);
    }

    public static final Creator<PaymentParamIn> CREATOR = new Creator<PaymentParamIn>() {
        @Override
        public PaymentParamIn createFromParcel(Parcel in) {
            return new PaymentParamIn(in);
        }

        @Override
        public PaymentParamIn[] newArray(int size) {
            return new PaymentParamIn[size];
        }
    };

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return AccountType;
    }

    public String getBillerId() {
        return BillerId;
    }

    public String getBillerServiceId() {
        return BillerServiceId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public String getChannelTypeId() {
        return ChannelTypeId;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getReference() {
        return Reference;
    }

    public String getReference_Tr() {
        return Reference_Tr;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this request.
     */
    public ArrayList<SelectedArticle> getSelectedArticles() {
        return SelectedArticles;
    }

    public String getTotalAmountTTC() {
        return TotalAmountTTC;
    }



    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setBillerId(String billerId) {
        BillerId = billerId;
    }

    public void setBillerServiceId(String billerServiceId) {
        BillerServiceId = billerServiceId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setChannelTypeId(String channelTypeId) {
        ChannelTypeId = channelTypeId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public void setReference_Tr(String reference_Tr) {
        Reference_Tr = reference_Tr;
    }

    /**
     * Stores the given list without copying, so later changes to it still show up here.
     */
    public void setSelectedArticles(ArrayList<SelectedArticle> selectedArticles) {
        SelectedArticles = selectedArticles;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        TotalAmountTTC = totalAmountTTC;
    }

    /**
     * Zero since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InstitutionId);
        dest.writeString(DistributorId);
        dest.writeString(ChannelId);
        dest.writeString(ChannelTypeId);
        dest.writeString(BillerId);
        dest.writeString(BillerServiceId);
        dest.writeString(ProviderId);
        dest.writeString(TotalAmountTTC);
        dest.writeString(Reference);
        dest.writeString(Reference_Tr);
        dest.writeString(PaymentMode);
        dest.writeString(accountNumber);
        dest.writeString(AccountType);
        // The list goes last; each SelectedArticle writes itself through its own writeToParcel.
        dest.writeTypedList(SelectedArticles);
    }
}

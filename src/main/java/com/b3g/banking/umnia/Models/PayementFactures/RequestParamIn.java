/*
 * Holds request input: eight identifier strings (institution, distributor, channel, channel type,
 * biller, biller service, provider and account type) and a list of paramsFormValue entries. As a
 * Parcelable it writes the eight strings followed by the list, and the Parcel constructor, reached
 * through CREATOR, reads them in that order. Its first seven fields and their order match
 * PaymentParamIn, but here AccountType starts null rather than empty.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RequestParamIn implements Parcelable {
    private String InstitutionId ;
    private String DistributorId;
    private String ChannelId;
    private String ChannelTypeId;
    private String BillerId;
    private String BillerServiceId;
    private String ProviderId;
    private String AccountType ;
    /**
     * Elements are paramsFormValue items, each parceled through that type's own CREATOR and
     * writeToParcel.
     */
    private ArrayList<paramsFormValue> FormValues;



    /**
     * All nine fields start null.
     */
    public RequestParamIn() {
    }

    /**
     * The sequence must match writeToParcel exactly: seven ids, then AccountType, then the list.
     */
    public RequestParamIn(Parcel in) {
        InstitutionId = in.readString();
        DistributorId = in.readString();
        ChannelId = in.readString();
        ChannelTypeId = in.readString();
        BillerId = in.readString();
        BillerServiceId = in.readString();
        ProviderId = in.readString();
        AccountType = in.readString();
        // The fully qualified name refers to the same paramsFormValue class in this package; a
        // list written as null comes back null.
        FormValues = in.createTypedArrayList(com.b3g.banking.umnia.Models.PayementFactures.paramsFormValue.CREATOR);
    }

    public static final Creator<RequestParamIn> CREATOR = new Creator<RequestParamIn>() {
        @Override
        public RequestParamIn createFromParcel(Parcel in) {
            return new RequestParamIn(in);
        }

        @Override
        public RequestParamIn[] newArray(int size) {
            return new RequestParamIn[size];
        }
    };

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

    /**
     * Returns the held list, not a copy.
     */
    public ArrayList<paramsFormValue> getFormValues() {
        return FormValues;
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public String getProviderId() {
        return ProviderId;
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

    public void setFormValues(ArrayList<paramsFormValue> formValues) {
        FormValues = formValues;
    }

    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    /**
     * Zero: only strings and parcelable items are written, none of them a file descriptor.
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
        dest.writeString(AccountType);
        // The list is written last, with its size first, so the reader can rebuild it element by
        // element.
        dest.writeTypedList(FormValues);
    }
}

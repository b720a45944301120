/*
 * Parameters of a bill lookup: institution, distributor, channel, channel type, biller, biller
 * service and provider ids, plus a list of FormValue entries. UnpaidBillsInput holds one of these
 * and parcels it along with itself. Both sides handle the seven strings first and then the typed
 * list, in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UnpaidBillsParamIn implements Parcelable {

    private String InstitutionId, DistributorId, ChannelId, ChannelTypeId, BillerId, BillerServiceId, ProviderId;
    /**
     * Every element must be a FormValue, because the list is rebuilt through FormValue.CREATOR.
     */
    private ArrayList<FormValue> FormValues;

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
     * Returns the stored list itself, so changes made through the returned list also change this
     * object.
     */
    public ArrayList<FormValue> getFormValues() {
        return FormValues;
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public String getProviderId() {
        return ProviderId;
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

    public void setFormValues(ArrayList<FormValue> formValues) {
        FormValues = formValues;
    }

    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public static final Creator<UnpaidBillsParamIn> CREATOR = new Creator<UnpaidBillsParamIn>() {
        @Override
        public UnpaidBillsParamIn createFromParcel(Parcel in) {
            return new UnpaidBillsParamIn(in);
        }

        @Override
        public UnpaidBillsParamIn[] newArray(int size) {
            return new UnpaidBillsParamIn[size];
        }
    };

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
        // writeTypedList writes the size and then each element through its own writeToParcel. A
        // null list is written as -1, so createTypedArrayList later returns null rather than an
        // empty list.
        dest.writeTypedList(FormValues);
    }

    public UnpaidBillsParamIn(){}

    public UnpaidBillsParamIn(Parcel p) {
        InstitutionId = p.readString();
        DistributorId = p.readString();
        ChannelId = p.readString();
        ChannelTypeId = p.readString();
        BillerId = p.readString();
        BillerServiceId = p.readString();
        ProviderId = p.readString();
        // Rebuilds the list with FormValue.CREATOR. It must come after the seven strings, as it
        // did on write.
        FormValues = p.createTypedArrayList(FormValue.CREATOR);
    }
}

/*
 * Holds one service entry of a ListCreance and makes it Parcelable: fee settings, identifiers, a
 * name and an int status. ListCreance parcels a list of these with writeTypedList, which calls
 * this writeToParcel for each element, and rebuilds them through CREATOR. The class only stores
 * values and does no fee arithmetic.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class ListBillerServices implements Parcelable {

    /**
     * FixedFee, PercentFee, ProviderTVA and SysPmntTVA are strings, not numbers. Nothing in this
     * class parses them, so any calculation must convert them first.
     */
    private String FixedFee;
    private String PercentFee;
    private String ProviderTVA;
    private String SysPmntTVA;
    private String FeesAppliedTo;
    private String Uid;
    private String Name;
    /**
     * Unlike the string fields around it, Status is an int that defaults to 0 when never set. It
     * is parceled with writeInt and readInt.
     */
    private int Status;
    private String ServiceId;
    private String BillerId;
    private String InstitutionId;
    private String ChannelId;
    private String ChannelTypeId;
    private String DistributorId;

    public String getFixedFee() {
        return FixedFee;
    }

    public void setFixedFee(String fixedFee) {
        FixedFee = fixedFee;
    }

    public String getPercentFee() {
        return PercentFee;
    }

    public void setPercentFee(String percentFee) {
        PercentFee = percentFee;
    }

    public String getProviderTVA() {
        return ProviderTVA;
    }

    public void setProviderTVA(String providerTVA) {
        ProviderTVA = providerTVA;
    }

    public String getSysPmntTVA() {
        return SysPmntTVA;
    }

    public void setSysPmntTVA(String sysPmntTVA) {
        SysPmntTVA = sysPmntTVA;
    }

    public String getFeesAppliedTo() {
        return FeesAppliedTo;
    }

    public void setFeesAppliedTo(String feesAppliedTo) {
        FeesAppliedTo = feesAppliedTo;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getBillerId() {
        return BillerId;
    }

    public void setBillerId(String billerId) {
        BillerId = billerId;
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getChannelTypeId() {
        return ChannelTypeId;
    }

    public void setChannelTypeId(String channelTypeId) {
        ChannelTypeId = channelTypeId;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    /**
     * No-argument constructor for building an entry and filling it through setters. The Parcel
     * constructor below is only for unparceling.
     */
    public ListBillerServices() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: FixedFee first, Status as an int in eighth place,
        // DistributorId last. The Parcel constructor reads in the same order. Inserting or
        // reordering a field in one method without the other pushes every later value into the
        // wrong field.
        dest.writeString(this.FixedFee);
        dest.writeString(this.PercentFee);
        dest.writeString(this.ProviderTVA);
        dest.writeString(this.SysPmntTVA);
        dest.writeString(this.FeesAppliedTo);
        dest.writeString(this.Uid);
        dest.writeString(this.Name);
        dest.writeInt(this.Status);
        dest.writeString(this.ServiceId);
        dest.writeString(this.BillerId);
        dest.writeString(this.InstitutionId);
        dest.writeString(this.ChannelId);
        dest.writeString(this.ChannelTypeId);
        dest.writeString(this.DistributorId);

    }

    public ListBillerServices(Parcel in) {
        this.FixedFee = in.readString();
        this.PercentFee = in.readString();
        this.ProviderTVA = in.readString();
        this.SysPmntTVA = in.readString();
        this.FeesAppliedTo = in.readString();
        this.Uid = in.readString();
        this.Name = in.readString();
        // readInt matches the writeInt used for Status. Reading a string at this position would
        // misread the int and shift the six strings that follow, ServiceId through DistributorId.
        this.Status = in.readInt();
        this.ServiceId = in.readString();
        this.BillerId = in.readString();
        this.InstitutionId = in.readString();
        this.ChannelId = in.readString();
        this.ChannelTypeId = in.readString();
        this.DistributorId = in.readString();

    }

    public static final Creator<ListBillerServices> CREATOR = new Creator<ListBillerServices>() {
        @Override
        public ListBillerServices createFromParcel(Parcel source) {
            return new ListBillerServices(source);
        }

        @Override
        public ListBillerServices[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, as Parcel needs when it
            // allocates typed arrays of this class.
            return new ListBillerServices[size];
        }
    };
}

/*
 * Holds five identifier strings (institution, distributor, channel, channel type and biller) and
 * is parcelled as the nested parameter object inside SpecificBillerInput. Its writeToParcel writes
 * the five strings in declaration order, and its Parcel constructor reads them back in the same
 * order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificBillerParmIn implements Parcelable {

    private String InstitutionId;
    private String DistributorId;
    /**
     * Separate from the ChannelId of SpecificBillerInput; each is parcelled by its own class, and
     * setting one leaves the other unchanged.
     */
    private String ChannelId;
    private String ChannelTypeId;
    private String BillerId;

    public SpecificBillerParmIn(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.InstitutionId);
        dest.writeString(this.DistributorId);
        dest.writeString(this.ChannelId);
        dest.writeString(this.ChannelTypeId);
        dest.writeString(this.BillerId);
    }


    public SpecificBillerParmIn(Parcel in) {
        this.InstitutionId = in.readString();
        this.DistributorId = in.readString();
        this.ChannelId = in.readString();
        this.ChannelTypeId = in.readString();
        this.BillerId = in.readString();
    }

    /**
     * SpecificBillerInput's readParcelable call uses this CREATOR, found through the class loader
     * it passes, to rebuild this object.
     */
    public static final Creator<SpecificBillerParmIn> CREATOR = new Creator<SpecificBillerParmIn>() {
        @Override
        public SpecificBillerParmIn createFromParcel(Parcel in) {
            return new SpecificBillerParmIn(in);
        }

        @Override
        public SpecificBillerParmIn[] newArray(int size) {
            return new SpecificBillerParmIn[size];
        }
    };

    public String getBillerId() {
        return BillerId;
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

    public void setBillerId(String billerId) {
        BillerId = billerId;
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
}

/*
 * Holds four string identifiers as the inner parameter block that GetBillerInput nests and
 * parcels. The parcel order differs from the declaration order: InstitutionId comes first, then
 * DistributorId, ChannelId and ChannelTypeId.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBillerParmIn implements Parcelable {

    private String DistributorId;

    private String InstitutionId;

    private String ChannelId;

    private String ChannelTypeId;

    public static final Creator<GetBillerParmIn> CREATOR = new Creator<GetBillerParmIn>() {
        @Override
        public GetBillerParmIn createFromParcel(Parcel in) {
            return new GetBillerParmIn(in);
        }

        @Override
        public GetBillerParmIn[] newArray(int size) {
            return new GetBillerParmIn[size];
        }
    };

    public GetBillerParmIn() {
    }

    public void setDistributorId(String DistributorId) {
        this.DistributorId = DistributorId;
    }

    public String getDistributorId() {
        return this.DistributorId;
    }

    public void setInstitutionId(String InstitutionId) {
        this.InstitutionId = InstitutionId;
    }

    public String getInstitutionId() {
        return this.InstitutionId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getChannelId() {
        return this.ChannelId;
    }

    public void setChannelTypeId(String ChannelTypeId) {
        this.ChannelTypeId = ChannelTypeId;
    }

    public String getChannelTypeId() {
        return this.ChannelTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence, not the order the fields are declared in, defines the parcel layout, and the
     * Parcel constructor below reads it back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InstitutionId);
        dest.writeString(DistributorId);
        dest.writeString(ChannelId);
        dest.writeString(ChannelTypeId);
    }

    /**
     * Reads the strings back by position, so any change to the write order must be copied here, or
     * values such as the institution and distributor IDs end up swapped.
     */
    public GetBillerParmIn(Parcel in) {
        InstitutionId = in.readString();
        DistributorId = in.readString();;
        ChannelId = in.readString();;
        ChannelTypeId = in.readString();;

    }

}

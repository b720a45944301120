/*
 * Holds seven string identifiers as a mutable bean that can also travel through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR hands
 * each incoming parcel to that constructor, so the write list and the read list must always stay
 * aligned.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBillerFormsInputParamIn implements Parcelable{
    private String InstitutionId;

    private String DistributorId;

    private String ChannelId;

    private String ChannelTypeId;

    private String BillerId;

    private String BillerServiceId;

    private String ProviderId;

    /**
     * The Parcelable framework looks this field up by the exact public static name CREATOR;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<GetBillerFormsInputParamIn> CREATOR = new Creator<GetBillerFormsInputParamIn>() {
        @Override
        public GetBillerFormsInputParamIn createFromParcel(Parcel in) {
            return new GetBillerFormsInputParamIn(in);
        }

        @Override
        public GetBillerFormsInputParamIn[] newArray(int size) {
            return new GetBillerFormsInputParamIn[size];
        }
    };

    /**
     * Leaves all seven fields null until the setters are called.
     */
    public GetBillerFormsInputParamIn() {
    }

    public void setInstitutionId(String InstitutionId){
        this.InstitutionId = InstitutionId;
    }
    public String getInstitutionId(){
        return this.InstitutionId;
    }
    public void setDistributorId(String DistributorId){
        this.DistributorId = DistributorId;
    }
    public String getDistributorId(){
        return this.DistributorId;
    }
    public void setChannelId(String ChannelId){
        this.ChannelId = ChannelId;
    }
    public String getChannelId(){
        return this.ChannelId;
    }
    public void setChannelTypeId(String ChannelTypeId){
        this.ChannelTypeId = ChannelTypeId;
    }
    public String getChannelTypeId(){
        return this.ChannelTypeId;
    }
    public void setBillerId(String BillerId){
        this.BillerId = BillerId;
    }
    public String getBillerId(){
        return this.BillerId;
    }
    public void setBillerServiceId(String BillerServiceId){
        this.BillerServiceId = BillerServiceId;
    }
    public String getBillerServiceId(){
        return this.BillerServiceId;
    }
    public void setProviderId(String ProviderId){
        this.ProviderId = ProviderId;
    }
    public String getProviderId(){
        return this.ProviderId;
    }

    /**
     * Returns 0 because nothing written by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings one after another with no field tags; a null string is written as a null
     * marker and reads back as null, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InstitutionId);
        dest.writeString(DistributorId);
        dest.writeString(ChannelId);
        dest.writeString(ChannelTypeId);
        dest.writeString(BillerId);
        dest.writeString(BillerServiceId);
        dest.writeString(ProviderId);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, because every entry is an untagged
     * string: swapping two lines would silently put, for example, the biller ID into the service
     * ID field.
     */
    public GetBillerFormsInputParamIn(Parcel in) {
        InstitutionId = in.readString();
        DistributorId = in.readString();
        ChannelId = in.readString();
        ChannelTypeId = in.readString();
        BillerId = in.readString();
        BillerServiceId = in.readString();
        ProviderId = in.readString();
    }
}

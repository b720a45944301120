/*
 * Holds a biller description made of twelve strings and passes it through a Parcel. The strings
 * are identifiers, name, description, type, status, logo URL, web site, category, and channel and
 * distributor ids. The parcel constructor and writeToParcel handle the fields in the same order,
 * which is the declaration order. The getters and setters store and return values unchanged.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class BillerParamOut implements Parcelable {
    private String Uid;
    private String Name;
    private String Description;
    private String Type;
    private String Status;
    private String UrlLogo;
    private String WebSite;
    private String Category;
    private String InstitutionId;
    private String ChannelId;
    private String ChannelTypeId;
    private String DistributorId;

    public BillerParamOut() {
    }

    /**
     * Reads the twelve strings in declaration order, from Uid to DistributorId. Because every
     * field is a String, swapping two lines here would not fail but would silently put each value
     * into the wrong field.
     */
    public BillerParamOut(Parcel in) {
        Uid = in.readString();
        Name = in.readString();
        Description = in.readString();
        Type = in.readString();
        Status = in.readString();
        UrlLogo = in.readString();
        WebSite = in.readString();
        Category = in.readString();
        InstitutionId = in.readString();
        ChannelId = in.readString();
        ChannelTypeId = in.readString();
        DistributorId = in.readString();
    }

    /**
     * CREATOR is the public static field Android looks up to rebuild one BillerParamOut, or an
     * array of them, from a Parcel. createFromParcel delegates to the parcel constructor.
     */
    public static final Creator<BillerParamOut> CREATOR = new Creator<BillerParamOut>() {
        @Override
        public BillerParamOut createFromParcel(Parcel in) {
            return new BillerParamOut(in);
        }

        @Override
        public BillerParamOut[] newArray(int size) {
            return new BillerParamOut[size];
        }
    };

    public String getCategory() {
        return Category;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public String getChannelTypeId() {
        return ChannelTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public String getDistributorId() {
        return DistributorId;
    }

    public String getInstitutionId() {
        return InstitutionId;
    }

    public String getName() {
        return Name;
    }

    public String getStatus() {
        return Status;
    }

    public String getType() {
        return Type;
    }

    public String getUid() {
        return Uid;
    }

    public String getUrlLogo() {
        return UrlLogo;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setChannelTypeId(String channelTypeId) {
        ChannelTypeId = channelTypeId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDistributorId(String distributorId) {
        DistributorId = distributorId;
    }

    public void setInstitutionId(String institutionId) {
        InstitutionId = institutionId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public void setUrlLogo(String urlLogo) {
        UrlLogo = urlLogo;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Uid first and DistributorId last, the order the parcel constructor reads them.
     * writeString accepts null, so unset fields are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel HolderBiller, int i) {
        HolderBiller.writeString(this.Uid);
        HolderBiller.writeString(this.Name);
        HolderBiller.writeString(this.Description);
        HolderBiller.writeString(this.Type);
        HolderBiller.writeString(this.Status);
        HolderBiller.writeString(this.UrlLogo);
        HolderBiller.writeString(this.WebSite);
        HolderBiller.writeString(this.Category);
        HolderBiller.writeString(this.InstitutionId);
        HolderBiller.writeString(this.ChannelId);
        HolderBiller.writeString(this.ChannelTypeId);
        HolderBiller.writeString(this.DistributorId);
    }
}

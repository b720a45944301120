/*
 * Holds one entry and makes it Parcelable. The entry has a name, description, type, int status,
 * UrlLogo, WebSite, category and channel identifiers, plus the ListBillerServices entries under
 * it. writeToParcel writes the nested list first, then the scalar fields. The Parcel constructor
 * reads them back in the same order and rebuilds each nested entry through
 * ListBillerServices.CREATOR.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListCreance implements Parcelable {

    /**
     * This field has the same name as the ListBillerServices class, so in expressions the simple
     * name means the field, not the type. Any code in this class that needs the class's static
     * members must qualify the class name.
     */
    private ArrayList<ListBillerServices> ListBillerServices;
    private String Uid;
    private String Name;
    private String Description;
    private String Type;
    /**
     * Status is an int defaulting to 0. It is parceled with writeInt and readInt between Type and
     * UrlLogo, and both methods must keep it at that position.
     */
    private int Status;
    private String UrlLogo;
    private String WebSite;
    private String Category;
    private String ChannelId;
    private String ChannelTypeId;
    private String DistributorId;

    public ArrayList<ListBillerServices> getListBillerServices() {
        return ListBillerServices;
    }

    public void setListBillerServices(ArrayList<ListBillerServices> listBillerServices) {
        ListBillerServices = listBillerServices;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getUrlLogo() {
        return UrlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        UrlLogo = urlLogo;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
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

    public ListCreance() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element's own writeToParcel. A null list is
        // written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.ListBillerServices);
        dest.writeString(this.Uid);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.Type);
        dest.writeInt(this.Status);
        dest.writeString(this.UrlLogo);
        dest.writeString(this.WebSite);
        dest.writeString(this.Category);
        dest.writeString(this.ChannelId);
        dest.writeString(this.ChannelTypeId);
        dest.writeString(this.DistributorId);

    }

    public ListCreance(Parcel in) {
        // Fully qualified because the simple name ListBillerServices resolves to the list field
        // here, and an ArrayList has no CREATOR. Without the package prefix this line would not
        // compile.
        this.ListBillerServices = in.createTypedArrayList(com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices.CREATOR);
        this.Uid = in.readString();
        this.Name = in.readString();
        this.Description = in.readString();
        this.Type = in.readString();
        // readInt must stay in this fifth position to match writeInt in writeToParcel. Otherwise
        // UrlLogo and every string after it would be misread.
        this.Status = in.readInt();
        this.UrlLogo = in.readString();
        this.WebSite = in.readString();
        this.Category = in.readString();
        this.ChannelId = in.readString();
        this.ChannelTypeId = in.readString();
        this.DistributorId = in.readString();

    }

    public static final Creator<ListCreance> CREATOR = new Creator<ListCreance>() {
        @Override
        public ListCreance createFromParcel(Parcel source) {
            return new ListCreance(source);
        }

        @Override
        public ListCreance[] newArray(int size) {
            return new ListCreance[size];
        }
    };
}

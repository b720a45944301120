/*
 * Holds deploy and version data: a numeric id, API and T24 version strings, two deploy dates,
 * Android and iOS build versions and three update-required flags, all as strings except the id. It
 * is Parcelable so it can travel between Android components. writeToParcel and the Parcel
 * constructor are a matched positional pair, with the long id first and nine strings after it.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiDeployVersion implements Parcelable {

    /**
     * Because this is a primitive long, an instance that was never set holds 0 rather than null,
     * and it parcels with writeLong.
     */
    private long Id ;
    private String ApiVersion;
    private String T24Version;
    private String ApiDeployDate;
    private String T24DeployDate;
    /**
     * Update flags, dates and build versions are kept as raw strings; nothing in this class parses
     * them, so callers decide how to read them.
     */
    private String RequireUpdate;
    private String AndroidBuildVersion;
    private String IOSbuildVersion;
    private String RequireUpdateAndroid;
    private String RequireUpdateIOS;

    public  ApiDeployVersion(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id must be written with writeLong and read with readLong. Writing it as an int or
        // moving it would misalign every string read after it.
        dest.writeLong(Id);
        dest.writeString(ApiVersion);
        dest.writeString(T24Version);
        dest.writeString(ApiDeployDate);
        dest.writeString(T24DeployDate);
        // Next come RequireUpdate, the Android and iOS build versions, and then the Android and
        // iOS update flags; the constructor reads them in this same order.
        dest.writeString(RequireUpdate);
        dest.writeString(AndroidBuildVersion);
        dest.writeString(IOSbuildVersion);
        dest.writeString(RequireUpdateAndroid);
        dest.writeString(RequireUpdateIOS);

    }

    /**
     * Reads one long followed by nine strings, matching writeToParcel slot for slot; null strings
     * come back as null.
     */
    public ApiDeployVersion(Parcel parcel) {
        this.Id =                    parcel.readLong();
        this.ApiVersion =                  parcel.readString();
        this.T24Version =               parcel.readString();
        this.ApiDeployDate =         parcel.readString();
        this.T24DeployDate =       parcel.readString();
        this.RequireUpdate =     parcel.readString();
        this.AndroidBuildVersion =    parcel.readString();
        this.IOSbuildVersion = parcel.readString();
        this.RequireUpdateAndroid =           parcel.readString();
        this.RequireUpdateIOS =           parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a parcel through the constructor
     * above.
     */
    public static final Creator<ApiDeployVersion> CREATOR
            = new Creator<ApiDeployVersion>() {
        @Override
        public ApiDeployVersion createFromParcel(Parcel source) {
            return new ApiDeployVersion(source);
        }

        @Override
        public ApiDeployVersion[] newArray(int size) {
            return new ApiDeployVersion[size];
        }
    };

    public String getAndroidBuildVersion() {
        return AndroidBuildVersion;
    }

    public String getApiDeployDate() {
        return ApiDeployDate;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public String getIOSbuildVersion() {
        return IOSbuildVersion;
    }

    public long getId() {
        return Id;
    }

    public String getRequireUpdate() {
        return RequireUpdate;
    }

    public String getRequireUpdateAndroid() {
        return RequireUpdateAndroid;
    }

    public String getRequireUpdateIOS() {
        return RequireUpdateIOS;
    }

    public String getT24DeployDate() {
        return T24DeployDate;
    }

    public String getT24Version() {
        return T24Version;
    }

    public void setAndroidBuildVersion(String androidBuildVersion) {
        AndroidBuildVersion = androidBuildVersion;
    }

    public void setApiDeployDate(String apiDeployDate) {
        ApiDeployDate = apiDeployDate;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    /**
     * Uses this. because the parameter name matches the field name exactly, unlike the other
     * setters, whose lowercased parameter names differ.
     */
    public void setIOSbuildVersion(String IOSbuildVersion) {
        this.IOSbuildVersion = IOSbuildVersion;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setRequireUpdate(String requireUpdate) {
        RequireUpdate = requireUpdate;
    }

    public void setRequireUpdateAndroid(String requireUpdateAndroid) {
        RequireUpdateAndroid = requireUpdateAndroid;
    }

    public void setRequireUpdateIOS(String requireUpdateIOS) {
        RequireUpdateIOS = requireUpdateIOS;
    }

    public void setT24DeployDate(String t24DeployDate) {
        T24DeployDate = t24DeployDate;
    }

    public void setT24Version(String t24Version) {
        T24Version = t24Version;
    }
}

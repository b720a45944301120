/*
 * Holds seven values: a channel id, an int demo flag, a language, a nested parameter object, a
 * service id, a session id and a user name. Parcelable writes them in declaration order, with the
 * nested object written as its own Parcelable, and the Parcel constructor reads them back in the
 * same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBillerFormsInput implements Parcelable {
    private String ChannelId;
    /**
     * IsDemo is an int, not a boolean, and writeInt and readInt carry it through the Parcel
     * unchanged.
     */
    private int IsDemo;
    private String Language;
    private GetBillerFormsInputParamIn ParamIn;
    private String ServiceId;
    private String SessionId;
    private String UserName;

    public GetBillerFormsInput() {
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public int getIsDemo() {
        return IsDemo;
    }

    public void setIsDemo(int isDemo) {
        IsDemo = isDemo;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public GetBillerFormsInputParamIn getParamIn() {
        return ParamIn;
    }

    public void setParamIn(GetBillerFormsInputParamIn paramIn) {
        ParamIn = paramIn;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ChannelId);
        dest.writeInt(this.IsDemo);
        dest.writeString(this.Language);
        // writeParcelable stores the nested object's class name ahead of its contents. A null
        // ParamIn is written as a null marker, and readParcelable turns it back into null.
        dest.writeParcelable(this.ParamIn, flags);
        dest.writeString(this.ServiceId);
        dest.writeString(this.SessionId);
        dest.writeString(this.UserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GetBillerFormsInput(Parcel in) {
        this.ChannelId = in.readString();
        this.IsDemo = in.readInt();
        this.Language = in.readString();
        // The class loader of GetBillerFormsInputParamIn is passed so the stored class name can be
        // resolved when the nested object is rebuilt.
        this.ParamIn = in.readParcelable(GetBillerFormsInputParamIn.class.getClassLoader());
        this.ServiceId = in.readString();
        this.SessionId = in.readString();
        this.UserName = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, so the read order there governs every field.
     */
    public static final Creator<GetBillerFormsInput> CREATOR = new Creator<GetBillerFormsInput>() {
        @Override
        public GetBillerFormsInput createFromParcel(Parcel source) {
            return new GetBillerFormsInput(source);
        }

        @Override
        public GetBillerFormsInput[] newArray(int size) {
            return new GetBillerFormsInput[size];
        }
    };
}

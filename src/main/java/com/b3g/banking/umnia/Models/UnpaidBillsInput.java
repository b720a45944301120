/*
 * Request data for a bill lookup: channel, language, service, session and user strings, a demo
 * flag stored as an int, and a nested UnpaidBillsParamIn with the biller details. The class is
 * Parcelable so a built request can be passed between Android components. The nested object is
 * written and rebuilt through its own CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UnpaidBillsInput implements Parcelable {

    private String ChannelId,Language,ServiceId,SessionId,UserName;
    private UnpaidBillsParamIn ParamIn;
    /**
     * An int rather than a boolean, and nothing here gives its values any meaning beyond storing
     * and parceling them.
     */
    private int IsDemo;

    public String getChannelId() {
        return ChannelId;
    }

    public int getIsDemo() {
        return IsDemo;
    }

    public String getLanguage() {
        return Language;
    }

    public UnpaidBillsParamIn getParamIn() {
        return ParamIn;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public void setIsDemo(int isDemo) {
        IsDemo = isDemo;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setParamIn(UnpaidBillsParamIn paramIn) {
        ParamIn = paramIn;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }


    public static final Parcelable.Creator<UnpaidBillsInput> CREATOR = new Parcelable.Creator<UnpaidBillsInput>() {
        @Override
        public UnpaidBillsInput createFromParcel(Parcel in) {
            return new UnpaidBillsInput(in);
        }

        @Override
        public UnpaidBillsInput[] newArray(int size) {
            return new UnpaidBillsInput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ChannelId);
        dest.writeInt(IsDemo);
        dest.writeString(Language);
        // writeParcelable records the object's class name so readParcelable can find its CREATOR
        // later. A null ParamIn is written as null and read back as null.
        dest.writeParcelable(ParamIn, flags);
        dest.writeString(ServiceId);
        dest.writeString(SessionId);
        dest.writeString(UserName);
    }

    public UnpaidBillsInput(){}

    public UnpaidBillsInput(Parcel p) {
        ChannelId = p.readString();
        IsDemo = p.readInt();
        Language = p.readString();
        // The class loader of UnpaidBillsParamIn lets the Parcel resolve that class by name. This
        // read sits between Language and ServiceId to match the write order.
        ParamIn = p.readParcelable(UnpaidBillsParamIn.class.getClassLoader());
        ServiceId = p.readString();
        SessionId = p.readString();
        UserName = p.readString();
    }
}

/*
 * Gathers channel, demo value, language, a nested SpecificBillerParmIn, service, session and user
 * name for an Android Parcel. writeToParcel emits the seven fields in declaration order, with the
 * nested parameters written as a parcelable in fourth position. The Parcel constructor reads them
 * back in that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificBillerInput implements Parcelable {
    private String ChannelId;
    /**
     * An int rather than a boolean, written with writeInt; the code gives no meaning to particular
     * values.
     */
    private int  IsDemo  ;
    private String Language  ;
    private SpecificBillerParmIn ParamIn ;
    private String ServiceId ;
    private String SessionId ;
    private String UserName;

    public SpecificBillerInput(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ChannelId);
        dest.writeInt(this.IsDemo);
        dest.writeString(this.Language);
        // The nested object is written mid-stream, preceded by its class name; a null ParamIn
        // writes a null marker and reads back as null.
        dest.writeParcelable(this.ParamIn, flags);
        dest.writeString(this.ServiceId);
        dest.writeString(this.SessionId);
        dest.writeString(this.UserName);
    }

    public SpecificBillerInput(Parcel in) {
        this.ChannelId = in.readString();
        this.IsDemo = in.readInt();
        this.Language = in.readString();
        // Passing the SpecificBillerParmIn class loader lets readParcelable resolve the stored
        // class name. The three strings after it are read only once this nested read has consumed
        // its bytes.
        this.ParamIn = in.readParcelable(com.b3g.banking.umnia.Models.SpecificBillerParmIn.class.getClassLoader());
        this.ServiceId = in.readString();
        this.SessionId = in.readString();
        this.UserName = in.readString();
    }

    public static final Creator<SpecificBillerInput> CREATOR = new Creator<SpecificBillerInput>() {
        @Override
        public SpecificBillerInput createFromParcel(Parcel in) {
            return new SpecificBillerInput(in);
        }

        @Override
        public SpecificBillerInput[] newArray(int size) {
            return new SpecificBillerInput[size];
        }
    };

    public String getChannelId() {
        return ChannelId;
    }

    public int getIsDemo() {
        return IsDemo;
    }

    public String getLanguage() {
        return Language;
    }

    public SpecificBillerParmIn getParamIn() {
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

    /**
     * Stores the reference as given; the nested object is parcelled only when writeToParcel runs.
     */
    public void setParamIn(SpecificBillerParmIn paramIn) {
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
}

/*
 * Wraps a request envelope of channel, language, service, session and user name strings plus an
 * int demo flag around a nested GetBillerParmIn, and makes it Parcelable. writeToParcel and the
 * Parcel constructor mirror each other entry for entry, and the nested object is written and read
 * through its own Parcelable implementation.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBillerInput implements Parcelable {
    private String ChannelId;
    /**
     * Kept as an int rather than a boolean; it is written with writeInt and stays 0 when never
     * set.
     */
    private int IsDemo;
    private String Language;
    private GetBillerParmIn ParamIn;
    private String ServiceId;
    private String SessionId;
    private String UserName;

    public static final Creator<GetBillerInput> CREATOR = new Creator<GetBillerInput>() {
        @Override
        public GetBillerInput createFromParcel(Parcel in) {
            return new GetBillerInput(in);
        }

        @Override
        public GetBillerInput[] newArray(int size) {
            return new GetBillerInput[size];
        }
    };

    public GetBillerInput() {
    }

    public void setChannelId(String ChannelId){
        this.ChannelId = ChannelId;
    }
    public String getChannelId(){
        return this.ChannelId;
    }
    public void setIsDemo(int IsDemo){
        this.IsDemo = IsDemo;
    }
    public int getIsDemo(){
        return this.IsDemo;
    }
    public void setLanguage(String Language){
        this.Language = Language;
    }
    public String getLanguage(){
        return this.Language;
    }
    public void setParamIn(GetBillerParmIn ParamIn){
        this.ParamIn = ParamIn;
    }
    public GetBillerParmIn getParamIn(){
        return this.ParamIn;
    }
    public void setServiceId(String ServiceId){
        this.ServiceId = ServiceId;
    }
    public String getServiceId(){
        return this.ServiceId;
    }
    public void setSessionId(String SessionId){
        this.SessionId = SessionId;
    }
    public String getSessionId(){
        return this.SessionId;
    }
    public void setUserName(String UserName){
        this.UserName = UserName;
    }
    public String getUserName(){
        return this.UserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int and the nested object sit between strings, so the reader must call readInt and
     * readParcelable at the same positions; the flags are passed on unchanged to the nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ChannelId);
        dest.writeInt(IsDemo);
        dest.writeString(Language);
        dest.writeParcelable(ParamIn, flags);
        dest.writeString(ServiceId);
        dest.writeString(SessionId);
        dest.writeString(UserName);
    }

    public GetBillerInput(Parcel in) {
        ChannelId = in.readString();
        IsDemo = in.readInt();
        Language = in.readString();
        // The class loader lets the framework resolve GetBillerParmIn's CREATOR from the class
        // name that writeParcelable stored; a null ParamIn is written as a null marker and read
        // back as null.
        ParamIn = in.readParcelable(GetBillerParmIn.class.getClassLoader());
        ServiceId = in.readString();
        SessionId = in.readString();
        UserName = in.readString();
    }
}

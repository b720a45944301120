/*
 * Holds a user name, password, client id and client secret as strings, and makes them a Parcelable
 * so they can be passed between Android components. writeToParcel and the Parcel constructor use
 * one shared field order, and the platform calls CREATOR to rebuild an instance.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Login  implements Parcelable {
    private String UserName;
    private String Password;
    private String ClientId;
    private String ClientSecret;

    /**
     * Android finds this static CREATOR by name when unparceling. newArray only allocates an array
     * of q null slots.
     */
    public static final Parcelable.Creator<Login> CREATOR =  new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        @Override
        public Login[] newArray(int q) {
            return new Login[q];
        }
    };

    public Login() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is user name, password, client id, client secret. The Parcel constructor reads
        // them back in this order, so reordering only one side silently swaps values.
        dest.writeString(UserName);
        dest.writeString(Password);
        dest.writeString(ClientId);
        dest.writeString(ClientSecret);
    }

    public Login(Parcel in) {
        UserName = in.readString();
        Password = in.readString();
        ClientId = in.readString();
        ClientSecret = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.ClientSecret = clientSecret;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}

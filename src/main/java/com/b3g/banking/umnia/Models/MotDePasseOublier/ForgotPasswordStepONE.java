/*
 * Pairs a phone number with a token, both strings, and flattens them to a Parcel in that order so
 * the Parcel constructor can rebuild the pair.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordStepONE implements Parcelable {
    private String PhoneNumber, Token;

    public ForgotPasswordStepONE() {
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null, and the matching readString then yields null, so either
        // field may be unset when the object is sent.
        parcel.writeString(PhoneNumber);
        parcel.writeString(Token);
    }

    public ForgotPasswordStepONE(Parcel in) {
        PhoneNumber = in.readString();
        Token = in.readString();
    }

    public static final Creator<ForgotPasswordStepONE> CREATOR = new Creator<ForgotPasswordStepONE>() {
        @Override
        public ForgotPasswordStepONE createFromParcel(Parcel parcel) {
            return new ForgotPasswordStepONE(parcel);
        }

        @Override
        public ForgotPasswordStepONE[] newArray(int i) {
            return new ForgotPasswordStepONE[i];
        }
    };
}

/*
 * Carries a single token string, parcelled as that one string and rebuilt through CREATOR.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordStepTHREE implements Parcelable {
    private String Token;

    public ForgotPasswordStepTHREE() {
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // With only one field there is no ordering to keep in step. Adding a field means writing
        // and reading it at the same position in both methods.
        parcel.writeString(Token);
    }

    public ForgotPasswordStepTHREE(Parcel in) {
        Token = in.readString();
    }

    public static final Creator<ForgotPasswordStepTHREE> CREATOR = new Creator<ForgotPasswordStepTHREE>() {
        @Override
        public ForgotPasswordStepTHREE createFromParcel(Parcel parcel) {
            return new ForgotPasswordStepTHREE(parcel);
        }

        @Override
        public ForgotPasswordStepTHREE[] newArray(int i) {
            return new ForgotPasswordStepTHREE[i];
        }
    };
}

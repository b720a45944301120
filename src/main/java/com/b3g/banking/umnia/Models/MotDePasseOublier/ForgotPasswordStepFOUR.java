/*
 * Carries two strings, a new password and its confirmation, and moves them across a Parcel in that
 * order through writeToParcel, the Parcel constructor and CREATOR.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordStepFOUR implements Parcelable {
    /**
     * Nothing here compares the two values, so both are stored exactly as set, including null.
     */
    private String NewPassword, ConfirmPassword;

    public ForgotPasswordStepFOUR() {
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(NewPassword);
        parcel.writeString(ConfirmPassword);
    }

    public ForgotPasswordStepFOUR(Parcel in) {
        NewPassword = in.readString();
        ConfirmPassword = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up by name to rebuild an instance.
     * The newArray method gives typed arrays of the requested length with null slots.
     */
    public static final Creator<ForgotPasswordStepFOUR> CREATOR = new Creator<ForgotPasswordStepFOUR>() {
        @Override
        public ForgotPasswordStepFOUR createFromParcel(Parcel parcel) {
            return new ForgotPasswordStepFOUR(parcel);
        }

        @Override
        public ForgotPasswordStepFOUR[] newArray(int i) {
            return new ForgotPasswordStepFOUR[i];
        }
    };
}

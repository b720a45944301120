/*
 * Holds a password change as four strings: a customer id, the old password, the new one and its
 * confirmation, and moves them across a Parcel. Callers fill an empty instance through the
 * setters. writeToParcel then writes the fields in a fixed order that the Parcel constructor reads
 * back.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdatePasswordVM implements Parcelable {
    private String CustomerId;
    private String OldPassword;
    private String NewPassword;
    private String ConfirmPassword;

    /**
     * Leaves every field null until the matching setter is called.
     */
    public UpdatePasswordVM(){
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(CustomerId);
        parcel.writeString(OldPassword);
        parcel.writeString(NewPassword);
        parcel.writeString(ConfirmPassword);
    }
    /**
     * Reads CustomerId, OldPassword, NewPassword, ConfirmPassword in the exact order writeToParcel
     * uses, since strings in a Parcel carry no field names.
     */
    public UpdatePasswordVM(Parcel in){
        CustomerId = in.readString();
        OldPassword = in.readString();
        NewPassword = in.readString();
        ConfirmPassword = in.readString();
    }
    public static final Creator<UpdatePasswordVM> CREATOR = new Creator<UpdatePasswordVM>() {
        @Override
        public UpdatePasswordVM createFromParcel(Parcel parcel) {
            return new UpdatePasswordVM(parcel);
        }

        @Override
        public UpdatePasswordVM[] newArray(int i) {
            return new UpdatePasswordVM[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }
}

/*
 * Carries a transaction id and a phone number as a Parcelable. writeToParcel emits the transaction
 * id and then the phone number, and the Parcel constructor reads them back in that order. CREATOR
 * lets the platform rebuild instances and arrays.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class MpoStep2ViewModel implements Parcelable {
    private String TransactionId;
    private String PhoneNumber;

    public static final Parcelable.Creator<MpoStep2ViewModel> CREATOR =  new Parcelable.Creator<MpoStep2ViewModel>() {
        @Override
        public MpoStep2ViewModel createFromParcel(Parcel source) {
            return new MpoStep2ViewModel(source);
        }

        @Override
        public MpoStep2ViewModel[] newArray(int q) {
            return new MpoStep2ViewModel[q];
        }
    };

    public MpoStep2ViewModel() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TransactionId);
        dest.writeString(PhoneNumber);
    }

    /**
     * Both fields are strings, so a mismatch in order would not fail. It would silently swap the
     * phone number and the transaction id.
     */
    public MpoStep2ViewModel(Parcel in) {
        TransactionId = in.readString();
        PhoneNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.TransactionId = transactionId;
    }
}

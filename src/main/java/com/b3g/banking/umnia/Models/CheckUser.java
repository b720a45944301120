/*
 * Carries a customer id, phone number and operator as three strings that can be passed between
 * Android components. writeToParcel and the Parcel constructor handle them in the same fixed
 * order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUser implements Parcelable {
    public CheckUser() {
    }

    public static final Creator<CheckUser> CREATOR = new Creator<CheckUser>() {
        @Override
        public CheckUser createFromParcel(Parcel in) {
            return new CheckUser(in);
        }

        @Override
        public CheckUser[] newArray(int size) {
            return new CheckUser[size];
        }
    };

    /**
     * Gson-style field names are kept as written, and all three fields stay null until a setter, a
     * parse or the Parcel constructor fills them.
     */
    private String CustomerId;
    private String PhoneNumber;
    private String Operator;

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is CustomerId, PhoneNumber, then Operator. The Parcel constructor depends
        // on this exact sequence.
        parcel.writeString(CustomerId);
        parcel.writeString(PhoneNumber);
        parcel.writeString(Operator);
    }

    public CheckUser(Parcel in) {
        CustomerId = in.readString();
        PhoneNumber = in.readString();
        Operator = in.readString();
    }
}

/*
 * Bundles a nested B3GDefault object with account number, type and sending mode strings for an
 * Android Parcel, writing the nested object first and then the three strings, which are read back
 * in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestDocAttestation implements Parcelable {
    /**
     * The field shares its name with its type; the getter, setter and class-loader lookup spell
     * the type fully qualified.
     */
    private B3GDefault B3GDefault;
    private String AccountNumber;
    private String Type;
    private String SendingMode;

    public RequestDocAttestation(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object is stored with its class name ahead of its contents, so it must be
        // read back with readParcelable rather than field by field.
        dest.writeParcelable(B3GDefault, flags);
        dest.writeString(this.AccountNumber);
        dest.writeString(this.Type);
        dest.writeString(this.SendingMode);
    }

    public RequestDocAttestation(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // a null written earlier comes back null.
        this.B3GDefault = in.readParcelable(com.b3g.banking.umnia.Models.B3GDefault.class.getClassLoader());
        this.AccountNumber = in.readString();
        this.Type = in.readString();
        this.SendingMode = in.readString();
    }

    public static final Creator<RequestDocAttestation> CREATOR = new Creator<RequestDocAttestation>() {
        @Override
        public RequestDocAttestation createFromParcel(Parcel in) {
            return new RequestDocAttestation(in);
        }

        @Override
        public RequestDocAttestation[] newArray(int size) {
            return new RequestDocAttestation[size];
        }
    };

    public String getAccountNumber() {
        return AccountNumber;
    }

    public com.b3g.banking.umnia.Models.B3GDefault getB3GDefault() {
        return B3GDefault;
    }

    public String getSendingMode() {
        return SendingMode;
    }

    public String getType() {
        return Type;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setB3GDefault(com.b3g.banking.umnia.Models.B3GDefault b3GDefault) {
        B3GDefault = b3GDefault;
    }

    public void setSendingMode(String sendingMode) {
        SendingMode = sendingMode;
    }

    public void setType(String type) {
        Type = type;
    }
}

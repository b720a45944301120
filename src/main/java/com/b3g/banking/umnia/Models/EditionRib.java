/*
 * Carries the fields of one RIB edition (a service id, a client id, a Values string, a CanSend
 * flag, optional data and contact names and an email) between Android components as a Parcel. The
 * int CanSend is written fourth among the strings, and the Parcel constructor reads every value
 * back in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class EditionRib implements Parcelable {
    private String ServiceId;
    private String ClientId;
    private String Values;
    /**
     * A primitive int, so an empty-constructed instance reports 0 until setCanSend is called.
     */
    private int CanSend;
    private String OptionalData;
    private String Firstname;
    private String Lastname;
    private String Email;

    public static final Creator<EditionRib> CREATOR = new Creator<EditionRib>() {
        @Override
        public EditionRib createFromParcel(Parcel in) {
            return new EditionRib(in);
        }

        @Override
        public EditionRib[] newArray(int size) {
            return new EditionRib[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int CanSend sits between Values and OptionalData. Reading it from any other position
        // would shift every later string into the wrong field.
        dest.writeString(ServiceId);
        dest.writeString(ClientId);
        dest.writeString(Values);
        dest.writeInt(CanSend);
        dest.writeString(OptionalData);
        dest.writeString(Firstname);
        dest.writeString(Lastname);
        dest.writeString(Email);
    }

    /**
     * Reads the eight values in the order they were written at 1016; a null string written there
     * comes back as null.
     */
    public EditionRib(Parcel in) {
        ServiceId = in.readString();
        ClientId = in.readString();
        Values = in.readString();
        CanSend = in.readInt();
        OptionalData = in.readString();
        Firstname = in.readString();
        Lastname = in.readString();
        Email = in.readString();
    }

    public EditionRib() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCanSend() {
        return CanSend;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstname() {
        return Firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getOptionalData() {
        return OptionalData;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getValues() {
        return Values;
    }

    public void setCanSend(int canSend) {
        CanSend = canSend;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public void setOptionalData(String optionalData) {
        OptionalData = optionalData;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setValues(String values) {
        Values = values;
    }
}

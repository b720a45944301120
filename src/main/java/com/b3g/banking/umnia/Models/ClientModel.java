/*
 * Holds a client's name, contact details, address, country id and operator as ten strings, and
 * makes them Parcelable. The fields are declared after the methods, and their parcel order differs
 * from both the declaration order and the accessor order. writeToParcel and the Parcel constructor
 * must therefore be kept in step with each other rather than with the field list.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientModel implements Parcelable {
    public ClientModel() {

    }

    public static final Creator<ClientModel> CREATOR = new Creator<ClientModel>() {
        @Override
        public ClientModel createFromParcel(Parcel in) {
            return new ClientModel(in);
        }

        @Override
        public ClientModel[] newArray(int size) {
            return new ClientModel[size];
        }
    };

    public String getFirsName() {
        return FirsName;
    }

    public void setFirsName(String firsName) {
        FirsName = firsName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getWorkMobilePhone() {
        return WorkMobilePhone;
    }

    public void setWorkMobilePhone(String workMobilePhone) {
        WorkMobilePhone = workMobilePhone;
    }

    public String getAdress() {
        return Adress;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public String getEmailAdress() {
        return EmailAdress;
    }

    public void setEmailAdress(String emailAdress) {
        EmailAdress = emailAdress;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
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
        // Wire order: FirsName, LastName, Adress, City, PostalCode, CountryId, Operator,
        // MobilePhone, WorkMobilePhone, EmailAdress. The Parcel constructor reads in this same
        // sequence.
        parcel.writeString(FirsName);
        parcel.writeString(LastName);
        parcel.writeString(Adress);
        parcel.writeString(City);
        parcel.writeString(PostalCode);
        parcel.writeString(CountryId);
        parcel.writeString(Operator);
        parcel.writeString(MobilePhone);
        parcel.writeString(WorkMobilePhone);
        parcel.writeString(EmailAdress);
    }

    /**
     * All reads are strings, so a mismatch with writeToParcel goes undetected and shifts values
     * between fields, for example putting the city into Adress.
     */
    public ClientModel(Parcel in) {
        FirsName = in.readString();
        LastName = in.readString();
        Adress = in.readString();
        City = in.readString();
        PostalCode = in.readString();
        CountryId = in.readString();
        Operator = in.readString();
        MobilePhone = in.readString();
        WorkMobilePhone = in.readString();
        EmailAdress = in.readString();
    }

    /**
     * These names, including FirsName and Adress, are the exact keys a name-matching serializer
     * such as Gson reads and writes, so renaming them changes the expected JSON.
     */
    private String FirsName;
    private String LastName;
    private String Adress;
    private String City;
    private String PostalCode;
    private String CountryId;
    private String MobilePhone;
    private String Operator;
    private String WorkMobilePhone;
    private String EmailAdress;


}

/*
 * Holds ten strings describing a person and an agency (names, city, mobile phone, email, agency
 * code, label, phone, fax, address) and makes them Parcelable so Android can pass them between
 * components. writeToParcel and the Parcel constructor form a matched pair: each string is written
 * and read by position with no keys, so the ten fields must appear in the same order in both.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvisorViewModel implements Parcelable{

    private String FirstName;

    private String LastName;

    private String City;

    private String MobilePhone;

    private String Email;

    private String AgencyCode;

    private String LabelAgency;

    private String AgencyPhone;

    private String AgencyFax;

    private String Adress;

    /**
     * Every field stays null until its setter is called.
     */
    public  AdvisorViewModel(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(City);
        dest.writeString(MobilePhone);
        dest.writeString(Email);
        dest.writeString(AgencyCode);
        dest.writeString(LabelAgency);
        dest.writeString(AgencyPhone);
        dest.writeString(AgencyFax);
        dest.writeString(Adress);
    }

    /**
     * Reads the ten strings by position. If writeToParcel wrote a null Email, Email is null here
     * too, because writeString and readString keep nulls.
     */
    public AdvisorViewModel(Parcel parcel) {
        this.FirstName =              parcel.readString();
        this.LastName =                parcel.readString();
        this.City =         parcel.readString();
        this.MobilePhone =         parcel.readString();
        this.Email =       parcel.readString();
        this.AgencyCode =     parcel.readString();
        this.LabelAgency =    parcel.readString();
        this.AgencyPhone = parcel.readString();
        this.AgencyFax =           parcel.readString();
        this.Adress =           parcel.readString();

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances; newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<AdvisorViewModel> CREATOR
            = new Creator<AdvisorViewModel>() {
        @Override
        public AdvisorViewModel createFromParcel(Parcel source) {
            return new AdvisorViewModel(source);
        }

        @Override
        public AdvisorViewModel[] newArray(int size) {
            return new AdvisorViewModel[size];
        }
    };

    /**
     * The getters and setters below pass values straight through with no checks, so null is stored
     * and returned as is.
     */
    public String getAdress() {
        return Adress;
    }

    public String getAgencyCode() {
        return AgencyCode;
    }

    public String getAgencyFax() {
        return AgencyFax;
    }

    public String getAgencyPhone() {
        return AgencyPhone;
    }

    public String getCity() {
        return City;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLabelAgency() {
        return LabelAgency;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public void setAgencyCode(String agencyCode) {
        AgencyCode = agencyCode;
    }

    public void setAgencyFax(String agencyFax) {
        AgencyFax = agencyFax;
    }

    public void setAgencyPhone(String agencyPhone) {
        AgencyPhone = agencyPhone;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLabelAgency(String labelAgency) {
        LabelAgency = labelAgency;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
}

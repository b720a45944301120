/*
 * Describes one bank agency and can sort agencies by city and pass them through a Parcel. An
 * agency has a city, address and label in French and Arabic, a code, a phone number and
 * coordinates. compareTo orders agencies by their trimmed, lower-cased city name. The parcel
 * constructor and writeToParcel match each other field for field.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAgencyVM implements Comparable<com.b3g.banking.umnia.Models.BankAgencyVM>, Parcelable {


    private String City;
    private String CityAR;
    private String FRAddress;
    private String ARAddress;
    private String FRLabel;
    private String ARLabel;
    private String AgencyCode;
    private double Longtitude;
    private double Latitude;
    private String PhoneNumber;

    public BankAgencyVM() {
    }

    /**
     * The eight strings are read first, PhoneNumber included, and the two doubles last. This
     * differs from the field order, so writeToParcel must keep the same sequence.
     */
    public BankAgencyVM(Parcel in) {
        City = in.readString();
        CityAR = in.readString();
        FRAddress = in.readString();
        ARAddress = in.readString();
        FRLabel = in.readString();
        ARLabel = in.readString();
        AgencyCode = in.readString();
        PhoneNumber = in.readString();

        Longtitude = in.readDouble();
        Latitude = in.readDouble();

    }

    /**
     * CREATOR is the static field the Android runtime looks up by name to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<BankAgencyVM> CREATOR = new Creator<BankAgencyVM>() {
        @Override
        public BankAgencyVM createFromParcel(Parcel in) {
            return new BankAgencyVM(in);
        }

        @Override
        public BankAgencyVM[] newArray(int size) {
            return new BankAgencyVM[size];
        }
    };

    public String getCity() {
        return City;
    }

    public String getCityAR() {
        return CityAR;
    }

    public String getFRAddress() {
        return FRAddress;
    }

    public String getARAddress() {
        return ARAddress;
    }

    public String getFRLabel() {
        return FRLabel;
    }

    public String getARLabel() {
        return ARLabel;
    }

    public String getAgencyCode() {
        return AgencyCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public double getLongtitude() {
        return Longtitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityAR(String cityAR) {
        CityAR = cityAR;
    }

    public void setFRAddress(String FRAddress) {
        this.FRAddress = FRAddress;
    }

    public void setARAddress(String ARAddress) {
        this.ARAddress = ARAddress;
    }

    public void setFRLabel(String FRLabel) {
        this.FRLabel = FRLabel;
    }

    public void setARLabel(String ARLabel) {
        this.ARLabel = ARLabel;
    }

    public void setAgencyCode(String agencyCode) {
        AgencyCode = agencyCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setLongtitude(double longtitude) {
        Longtitude = longtitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    /**
     * Compares by city, ignoring surrounding spaces and case. For example, " beta" against "Alpha"
     * becomes "beta" against "alpha", which is positive, so Alpha sorts first. A null city on
     * either agency throws NullPointerException. toLowerCase uses the device's default locale.
     */
    @Override
    public int compareTo(BankAgencyVM o) {
        City.trim().toLowerCase();
        return getCity().trim().toLowerCase().compareTo(o.getCity().trim().toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings and then Longtitude and Latitude, matching the parcel constructor. The
     * flags value is not needed because every field is a string or a double.
     */
    @Override
    public void writeToParcel(Parcel HolderBankAgency, int flags) {
        HolderBankAgency.writeString(City);
        HolderBankAgency.writeString(CityAR);
        HolderBankAgency.writeString(FRAddress);
        HolderBankAgency.writeString(ARAddress);
        HolderBankAgency.writeString(FRLabel);
        HolderBankAgency.writeString(ARLabel);
        HolderBankAgency.writeString(AgencyCode);
        HolderBankAgency.writeString(PhoneNumber);
        HolderBankAgency.writeDouble(Longtitude);
        HolderBankAgency.writeDouble(Latitude);

    }
}

/*
 * Holds the query for unpaid items: billerID, billerServiceID, ProviderID, AccountType, canal and
 * canalType strings plus a list of paramsFormValue entries. It is a Parcelable. writeToParcel
 * writes the six strings and then the list, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RequestUnpaid implements Parcelable {
    private String billerID;
    private String billerServiceID;
    private String ProviderID;
    private String AccountType;
    private String canal ;
    private String canalType;
    private ArrayList<paramsFormValue> FormValues;


    /**
     * All fields start null until set.
     */
    public RequestUnpaid() {
    }


    /**
     * Must stay in step with writeToParcel; a new field has to be read here at the same position
     * where it is written there.
     */
    public RequestUnpaid(Parcel in) {
        billerID = in.readString();
        billerServiceID = in.readString();
        ProviderID = in.readString();
        AccountType = in.readString();
        canal = in.readString();
        canalType = in.readString();
        // Rebuilds each element through paramsFormValue.CREATOR; a null list stays null.
        FormValues = in.createTypedArrayList(com.b3g.banking.umnia.Models.PayementFactures.paramsFormValue.CREATOR);
    }

    /**
     * Order on the wire: billerID, billerServiceID, ProviderID, AccountType, canal, canalType,
     * then FormValues.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billerID);
        dest.writeString(billerServiceID);
        dest.writeString(ProviderID);
        dest.writeString(AccountType);
        dest.writeString(canal);
        dest.writeString(canalType);
        dest.writeTypedList(FormValues);
    }

    public static final Creator<RequestUnpaid> CREATOR = new Creator<RequestUnpaid>() {
        @Override
        public RequestUnpaid createFromParcel(Parcel in) {
            return new RequestUnpaid(in);
        }

        @Override
        public RequestUnpaid[] newArray(int size) {
            return new RequestUnpaid[size];
        }
    };


    public String getAccountType() {
        return AccountType;
    }

    public String getBillerID() {
        return billerID;
    }

    public String getBillerServiceID() {
        return billerServiceID;
    }

    public String getCanal() {
        return canal;
    }

    public String getCanalType() {
        return canalType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<paramsFormValue> getFormValues() {
        return FormValues;
    }

    public String getProviderID() {
        return ProviderID;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setBillerID(String billerID) {
        this.billerID = billerID;
    }

    public void setBillerServiceID(String billerServiceID) {
        this.billerServiceID = billerServiceID;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setCanalType(String canalType) {
        this.canalType = canalType;
    }

    public void setFormValues(ArrayList<paramsFormValue> formValues) {
        FormValues = formValues;
    }

    public void setProviderID(String providerID) {
        ProviderID = providerID;
    }

    /**
     * Zero because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

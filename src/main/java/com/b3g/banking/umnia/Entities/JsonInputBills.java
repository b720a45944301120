/*
 * Bundles the input for a bill request (a biller id, a biller service id, a list of form values
 * and an InfosVignette) and carries it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: billerId,
 * billerServiceID, formValues, paramIn. Reordering one side without the other corrupts the read.
 */
package com.b3g.banking.umnia.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.paramsFormValue;
import com.b3g.banking.umnia.Models.Vignette.InfosVignette;

import java.util.ArrayList;

public class JsonInputBills implements Parcelable {
    private String  billerId  ;
    private ArrayList<paramsFormValue> formValues ;
    private String  billerServiceID  ;
    private InfosVignette paramIn ;


    public JsonInputBills(Parcel in) {
        billerId = in.readString();
        billerServiceID = in.readString();
        // Uses paramsFormValue.CREATOR to rebuild each element written by writeTypedList.
        formValues = in.createTypedArrayList(paramsFormValue.CREATOR);
        // Passing InfosVignette's class loader lets the Parcel find that class when rebuilding
        // paramIn. A null written by writeParcelable reads back as null.
        paramIn = in.readParcelable(InfosVignette.class.getClassLoader());
    }

    public static final Creator<JsonInputBills> CREATOR = new Creator<JsonInputBills>() {
        @Override
        public JsonInputBills createFromParcel(Parcel in) {
            return new JsonInputBills(in);
        }

        @Override
        public JsonInputBills[] newArray(int size) {
            return new JsonInputBills[size];
        }
    };

    public JsonInputBills() {

    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerServiceID() {
        return billerServiceID;
    }

    public ArrayList<paramsFormValue> getFormValues() {
        return formValues;
    }

    public InfosVignette getParamIn() {
        return paramIn;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBillerServiceID(String billerServiceID) {
        this.billerServiceID = billerServiceID;
    }

    public void setFormValues(ArrayList<paramsFormValue> formValues) {
        this.formValues = formValues;
    }

    public void setParamIn(InfosVignette paramIn) {
        this.paramIn = paramIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(billerId);
        parcel.writeString(billerServiceID);
        parcel.writeTypedList(formValues);
        // The flags i are forwarded so the nested object sees the same write context.
        parcel.writeParcelable(paramIn, i);
    }

}

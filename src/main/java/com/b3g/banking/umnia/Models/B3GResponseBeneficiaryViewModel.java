/*
 * Wraps a beneficiary reply, a BeneficiaryViewModel result plus status code, Validation entries
 * and label, as a Parcelable. Setters fill it directly; writeToParcel and the Parcel constructor
 * move it through a Parcel in one shared field order, and CREATOR connects that constructor to the
 * platform.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseBeneficiaryViewModel implements Parcelable {

    private BeneficiaryViewModel Result = null;

    private String StatusCode = null;

    /**
     * May be null, empty or filled; writeTypedList and createTypedArrayList keep those three cases
     * apart (a null list is encoded as size -1).
     */
    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseBeneficiaryViewModel() {
    }

    public BeneficiaryViewModel getResult() {
        return Result;
    }

    public void setResult(BeneficiaryViewModel result) {
        this.Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public ArrayList<Validation> getValidation() {
        return Validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.Validation = validation;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags value passed in is forwarded to the nested result, so it is written under the
        // same conditions as this object.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseBeneficiaryViewModel(Parcel in) {
        // A null result is read back as null, so callers of getResult must check for it.
        Result = in.readParcelable(BeneficiaryViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * newArray only allocates; its elements stay null until the platform fills them with
     * createFromParcel.
     */
    public static final Creator<B3GResponseBeneficiaryViewModel> CREATOR = new Creator<B3GResponseBeneficiaryViewModel>() {
        @Override
        public B3GResponseBeneficiaryViewModel createFromParcel(Parcel m) {
            return new B3GResponseBeneficiaryViewModel(m);
        }

        @Override
        public B3GResponseBeneficiaryViewModel[] newArray(int size) {
            return new B3GResponseBeneficiaryViewModel[size];
        }
    };
}

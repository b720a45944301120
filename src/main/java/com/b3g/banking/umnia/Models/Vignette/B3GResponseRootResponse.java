/*
 * Wraps a reply whose payload is a RootResponse, with a status code, a Validation list and a
 * label, and makes it Parcelable. The Parcel constructor reads the four values back in exactly the
 * order writeToParcel writes them, so adding, removing or reordering a field means editing both
 * methods in step.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseRootResponse implements Parcelable {

    private RootResponse Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;


    public static final Creator<B3GResponseRootResponse> CREATOR = new Creator<B3GResponseRootResponse>() {
        @Override
        public B3GResponseRootResponse createFromParcel(Parcel in) {
            return new B3GResponseRootResponse(in);
        }

        @Override
        public B3GResponseRootResponse[] newArray(int size) {
            return new B3GResponseRootResponse[size];
        }
    };


    /**
     * Reached through CREATOR. RootResponse's class loader lets readParcelable rebuild the nested
     * object, and a null Result comes back as null.
     */
    public B3GResponseRootResponse(Parcel in) {
        Result = in.readParcelable(RootResponse.class.getClassLoader());
        StatusCode = in.readString();
        // The field named Validation hides the imported type of the same name, so the fully
        // qualified name is needed to reach its CREATOR.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public B3GResponseRootResponse() {
    }

    public String getLabel() {
        return Label;
    }

    public RootResponse getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<com.b3g.banking.umnia.Models.Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(RootResponse result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(ArrayList<com.b3g.banking.umnia.Models.Validation> validation) {
        Validation = validation;
    }

    /**
     * Returns 0 because none of the four values holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Result is written with the caller's flags, so it follows the same write options as this
        // wrapper.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }
}

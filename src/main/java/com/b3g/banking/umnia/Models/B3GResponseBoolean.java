/*
 * Wraps a yes/no reply, a primitive boolean result plus status code, Validation entries and label,
 * as a Parcelable. Unlike the object results in the other reply wrappers, the result goes into the
 * parcel as a single byte, and reading must consume it first, in the order result, status,
 * validation list, label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseBoolean  implements Parcelable {

    /**
     * A primitive, so it is false until set and can never be null.
     */
    private boolean Result;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseBoolean() {
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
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
        // Encodes the flag as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (Result ? 1 : 0));
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseBoolean(Parcel in) {
        // Any nonzero byte reads as true: a written 1 gives 1 != 0, which is true, and a written 0
        // gives false.
        Result = in.readByte() != 0;
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * The platform calls createFromParcel through this field to rebuild instances.
     */
    public static final Creator<B3GResponseBoolean> CREATOR = new Creator<B3GResponseBoolean>() {
        @Override
        public B3GResponseBoolean createFromParcel(Parcel m) {
            return new B3GResponseBoolean(m);
        }

        @Override
        public B3GResponseBoolean[] newArray(int size) {
            return new B3GResponseBoolean[size];
        }
    };
}

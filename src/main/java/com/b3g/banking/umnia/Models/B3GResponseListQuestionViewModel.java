/*
 * Parcelable reply whose Result is a single QuestionsObject instead of a list, carried together
 * with a StatusCode, a list of Validation entries and a Label. writeToParcel writes result, status
 * code, validation list, label, and the Parcel constructor reached through CREATOR reads them back
 * in the same order. Because Result is written with writeParcelable, its class name goes into the
 * Parcel, and reading it needs a class loader that can find QuestionsObject.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListQuestionViewModel implements Parcelable {

    private QuestionsObject Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    public B3GResponseListQuestionViewModel() {

    }

    /**
     * Must read fields in the same order writeToParcel writes them, since the Parcel holds only
     * values, not field names.
     */
    public B3GResponseListQuestionViewModel(Parcel in) {
        // The class loader passed here is used to find the QuestionsObject class named in the
        // Parcel; a null Result was written as a null name and reads back as null.
        this.Result = in.readParcelable(QuestionsObject.class.getClassLoader());
        this.StatusCode = in.readString();
        // Validation.CREATOR rebuilds each entry, and a list written as null is read back as null.
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * The platform finds this factory by its exact name, CREATOR, when unparcelling.
     */
    public static final Creator<B3GResponseListQuestionViewModel> CREATOR = new Creator<B3GResponseListQuestionViewModel>() {
        @Override
        public B3GResponseListQuestionViewModel createFromParcel(Parcel in) {
            return new B3GResponseListQuestionViewModel(in);
        }

        @Override
        public B3GResponseListQuestionViewModel[] newArray(int size) {
            return new B3GResponseListQuestionViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeTypedList, writeParcelable records the object's class name before its data,
        // which lets the reading side rebuild it with readParcelable.
        dest.writeParcelable(this.Result, flags);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    public String getLabel() {
        return this.Label;
    }

    public QuestionsObject getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(QuestionsObject result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }



}

/*
 * Holds a return code, a count, a list of FormParam entries and two untyped Object fields
 * (refTxFatourati and msg), and makes them Parcelable. Only codeRetour, nbrParams and formParams
 * go into the parcel, in that order, and the Parcel constructor reads the same three back.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParamOut implements Parcelable {
    private String codeRetour;
    /**
     * Typed as Object, so whatever value is set is held as is. Neither this field nor msg is
     * included in writeToParcel.
     */
    private Object refTxFatourati;
    private Object msg;
    private int nbrParams;
    private ArrayList<FormParam> formParams;

    public ParamOut() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeRetour);
        dest.writeInt(this.nbrParams);
        // Each FormParam is flattened through its own writeToParcel; the reader rebuilds them with
        // FormParam.CREATOR.
        dest.writeTypedList(this.formParams);
    }

    /**
     * @param pc our parcelable
     */
    public ParamOut(Parcel pc){
        this.codeRetour = pc.readString();
        // Must be read after codeRetour and before the list, matching the write order. nbrParams
        // is stored on its own and is not derived from the list size.
        this.nbrParams = pc.readInt();
        this.formParams = pc.createTypedArrayList(FormParam.CREATOR);
    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<ParamOut> CREATOR = new Parcelable.Creator<ParamOut>() {
        public ParamOut createFromParcel(Parcel in) {
            return new ParamOut(in);
        }

        public ParamOut[] newArray(int size) {
            return new ParamOut[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCodeRetour() {
        return codeRetour;
    }

    public ArrayList<FormParam> getFormParams() {
        return formParams;
    }

    public Object getMsg() {
        return msg;
    }

    public int getNbrParams() {
        return nbrParams;
    }

    public Object getRefTxFatourati() {
        return refTxFatourati;
    }

    public void setCodeRetour(String codeRetour) {
        this.codeRetour = codeRetour;
    }

    public void setFormParams(ArrayList<FormParam> formParams) {
        this.formParams = formParams;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setNbrParams(int nbrParams) {
        this.nbrParams = nbrParams;
    }

    public void setRefTxFatourati(Object refTxFatourati) {
        this.refTxFatourati = refTxFatourati;
    }
}

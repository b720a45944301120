/*
 * Result of an unpaid bill lookup: a count, a total amount as text, a status code, a reference,
 * the list of Unpaid lines and a list of AdditionalParam. Four more fields are typed as Object.
 * The Parcel carries the count, the three strings and both lists in a fixed order. The Object
 * fields are not written, so they are null after unparceling.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UnpaidParamOut implements Parcelable
{
    /**
     * Stored apart from the unpaids list, and nothing here keeps the count and the list size in
     * agreement.
     */
    private long unpaidCount;
    private String totalAmountTTC, statusCode, reference;
    private ArrayList<Unpaid> unpaids;
    /**
     * Typed as Object, so callers must check the runtime type before using any of these four
     * values.
     */
    private Object InfosVignette, feesValue, feeType, msg;
    private ArrayList<AdditionalParam> additionalParams;

    public ArrayList<AdditionalParam> getAdditionalParams() {
        return additionalParams;
    }

    public Object getFeeType() {
        return feeType;
    }

    public Object getFeesValue() {
        return feesValue;
    }

    public Object getInfosVignette() {
        return InfosVignette;
    }

    public Object getMsg() {
        return msg;
    }

    public String getReference() {
        return reference;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalAmountTTC() {
        return totalAmountTTC;
    }

    public long getUnpaidCount() {
        return unpaidCount;
    }

    public ArrayList<Unpaid> getUnpaids() {
        return unpaids;
    }

    public void setAdditionalParams(ArrayList<AdditionalParam> additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setFeeType(Object feeType) {
        this.feeType = feeType;
    }

    public void setFeesValue(Object feesValue) {
        this.feesValue = feesValue;
    }

    public void setInfosVignette(Object infosVignette) {
        InfosVignette = infosVignette;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        this.totalAmountTTC = totalAmountTTC;
    }

    public void setUnpaidCount(long unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public void setUnpaids(ArrayList<Unpaid> unpaids) {
        this.unpaids = unpaids;
    }

    public static final Parcelable.Creator<UnpaidParamOut> CREATOR = new Parcelable.Creator<UnpaidParamOut>() {
        @Override
        public UnpaidParamOut createFromParcel(Parcel in) {
            return new UnpaidParamOut(in);
        }

        @Override
        public UnpaidParamOut[] newArray(int size) {
            return new UnpaidParamOut[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(unpaidCount);
        dest.writeString(totalAmountTTC);
        dest.writeString(statusCode);
        dest.writeString(reference);
        // The two typed lists are written back to back, each prefixed by its size. That size is
        // how the reader knows where the first list ends and the second begins.
        dest.writeTypedList(unpaids);
        dest.writeTypedList(additionalParams);
    }

    public UnpaidParamOut(){}

    /**
     * Reads the long and the three strings, then unpaids through Unpaid.CREATOR, then
     * additionalParams through AdditionalParam.CREATOR. Swapping the two list reads would hand the
     * bytes of Unpaid entries to the other creator.
     */
    public UnpaidParamOut(Parcel p) {
        unpaidCount = p.readLong();
        totalAmountTTC = p.readString();
        statusCode = p.readString();
        reference = p.readString();
        unpaids = p.createTypedArrayList(Unpaid.CREATOR);
        additionalParams = p.createTypedArrayList(AdditionalParam.CREATOR);
    }
}

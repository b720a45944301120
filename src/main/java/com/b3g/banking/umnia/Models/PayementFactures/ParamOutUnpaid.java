/*
 * Carries an unpaid-items lookup result as nine values: two typed lists (additional params and
 * unpaid details), an int count and six strings, and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParamOutUnpaid implements Parcelable {
    private ArrayList<AdditionalParamUnpaid> additionalParams;
    /**
     * Held apart from the unpaids list; nothing in this class derives it from that list's size or
     * checks it against that list.
     */
    private int unpaidCount;
    /**
     * Amount kept as text, so no parsing or rounding happens in this class.
     */
    private String totalAmountTTC;
    private String statusCode;
    private ArrayList<UnpaidDetails> unpaids;
    private String reference;
    private String SysPmtPart ;
    private String ProviderPart;
    private String TotalFees;





    /**
     * Leaves every field at its Java default: lists and strings null, unpaidCount 0; the setters
     * fill it.
     */
    public ParamOutUnpaid() {
    }




    /**
     * Reads the values in exactly the order writeToParcel wrote them. Reading one out of step
     * shifts every later field: reading the int before the first list would take that list's
     * length header as unpaidCount.
     */
    public ParamOutUnpaid(Parcel in) {
        // A list written as null comes back as null rather than empty, since the typed-list format
        // marks a null list with a length of -1.
        additionalParams = in.createTypedArrayList(AdditionalParamUnpaid.CREATOR);
        unpaidCount = in.readInt();
        totalAmountTTC = in.readString();
        statusCode = in.readString();
        unpaids = in.createTypedArrayList(UnpaidDetails.CREATOR);
        reference = in.readString();
        SysPmtPart = in.readString();
        ProviderPart = in.readString();
        TotalFees = in.readString();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: list, int, two strings, list, four strings.
        dest.writeTypedList(additionalParams);
        dest.writeInt(unpaidCount);
        dest.writeString(totalAmountTTC);
        dest.writeString(statusCode);
        dest.writeTypedList(unpaids);
        dest.writeString(reference);
        dest.writeString(SysPmtPart);
        dest.writeString(ProviderPart);
        dest.writeString(TotalFees);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of null slots.
     */
    public static final Creator<ParamOutUnpaid> CREATOR = new Creator<ParamOutUnpaid>() {
        @Override
        public ParamOutUnpaid createFromParcel(Parcel in) {
            return new ParamOutUnpaid(in);
        }

        @Override
        public ParamOutUnpaid[] newArray(int size) {
            return new ParamOutUnpaid[size];
        }
    };

    /**
     * Returns the held list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<AdditionalParamUnpaid> getAdditionalParams() {
        return additionalParams;
    }

    public String getProviderPart() {
        return ProviderPart;
    }

    public String getReference() {
        return reference;
    }




    public String getStatusCode() {
        return statusCode;
    }

    public String getSysPmtPart() {
        return SysPmtPart;
    }

    public String getTotalAmountTTC() {
        return totalAmountTTC;
    }

    public String getTotalFees() {
        return TotalFees;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public ArrayList<UnpaidDetails> getUnpaids() {
        return unpaids;
    }

    public void setAdditionalParams(ArrayList<AdditionalParamUnpaid> additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setProviderPart(String providerPart) {
        ProviderPart = providerPart;
    }



    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Zero because none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSysPmtPart(String sysPmtPart) {
        SysPmtPart = sysPmtPart;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        this.totalAmountTTC = totalAmountTTC;
    }

    public void setTotalFees(String totalFees) {
        TotalFees = totalFees;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public void setUnpaids(ArrayList<UnpaidDetails> unpaids) {
        this.unpaids = unpaids;
    }




}

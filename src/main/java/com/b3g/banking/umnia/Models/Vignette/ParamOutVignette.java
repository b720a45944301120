/*
 * Carries six string values that ResultVignette lists in its ParamOut: totalAmountTTC,
 * codeReconciliation, refReglement, refTxSysPmt, accountNumber and AquereurID. The class makes
 * them Parcelable. Each field is written with writeString and read back with readString in one
 * fixed order, so the Parcel constructor and writeToParcel must change together. Any field may be
 * null, and a null string survives the round trip as null.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamOutVignette implements Parcelable  {
    /**
     * Held as text; nothing in this class parses or checks it as a number.
     */
    private String totalAmountTTC ;
    private String codeReconciliation ;
    private String refReglement ;
    private String refTxSysPmt ;
    private String accountNumber ;
    private String AquereurID ;

    public ParamOutVignette(){

    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; because all are
     * strings, swapping two reads would silently swap their values.
     */
    public ParamOutVignette(Parcel in) {
        totalAmountTTC = in.readString();
        codeReconciliation = in.readString();
        refReglement = in.readString();
        refTxSysPmt = in.readString();
        accountNumber = in.readString();
        AquereurID = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild one object and newArray to size arrays of
     * them; ResultVignette passes this CREATOR to createTypedArrayList.
     */
    public static final Creator<ParamOutVignette> CREATOR = new Creator<ParamOutVignette>() {
        @Override
        public ParamOutVignette createFromParcel(Parcel in) {
            return new ParamOutVignette(in);
        }

        @Override
        public ParamOutVignette[] newArray(int size) {
            return new ParamOutVignette[size];
        }
    };

    public String getTotalAmountTTC() {
        return totalAmountTTC;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        this.totalAmountTTC = totalAmountTTC;
    }

    public String getCodeReconciliation() {
        return codeReconciliation;
    }

    public void setCodeReconciliation(String codeReconciliation) {
        this.codeReconciliation = codeReconciliation;
    }

    public String getRefReglement() {
        return refReglement;
    }

    public void setRefReglement(String refReglement) {
        this.refReglement = refReglement;
    }

    public String getRefTxSysPmt() {
        return refTxSysPmt;
    }

    public void setRefTxSysPmt(String refTxSysPmt) {
        this.refTxSysPmt = refTxSysPmt;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAquereurID() {
        return AquereurID;
    }

    public void setAquereurID(String aquereurID) {
        AquereurID = aquereurID;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the Parcel constructor; flags is unused because every field is a
        // plain string.
        dest.writeString(totalAmountTTC);
        dest.writeString(codeReconciliation);
        dest.writeString(refReglement);
        dest.writeString(refTxSysPmt);
        dest.writeString(accountNumber);
        dest.writeString(AquereurID);

    }
}

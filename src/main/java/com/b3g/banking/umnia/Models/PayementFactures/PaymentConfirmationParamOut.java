/*
 * Holds one entry of a payment confirmation reply as seven strings: totalAmountTTC,
 * codeReconciliation, refReglement, refTxSysPmt, accountNumber, idsArticles and Reference. It is a
 * Parcelable. writeToParcel writes the seven strings in declaration order, and the Parcel
 * constructor, reached via CREATOR, reads them back in that same order.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentConfirmationParamOut implements Parcelable {
    private String totalAmountTTC;
    private String codeReconciliation;
    private String refReglement;
    private String refTxSysPmt;
    private String accountNumber;
    /**
     * Kept as a single string; this class does no splitting or joining of the ids.
     */
    private String idsArticles;
    private String Reference;




    /**
     * All seven strings start null until the setters run.
     */
    public PaymentConfirmationParamOut() {
    }

    /**
     * Must mirror writeToParcel field for field. Swapping two reads would silently exchange
     * values; for example, with the reads of accountNumber and idsArticles swapped, accountNumber
     * would receive the idsArticles text.
     */
    public PaymentConfirmationParamOut(Parcel in) {
        totalAmountTTC = in.readString();
        codeReconciliation = in.readString();
        refReglement = in.readString();
        refTxSysPmt = in.readString();
        accountNumber = in.readString();
        idsArticles = in.readString();
        Reference = in.readString();
    }

    public static final Creator<PaymentConfirmationParamOut> CREATOR = new Creator<PaymentConfirmationParamOut>() {
        @Override
        public PaymentConfirmationParamOut createFromParcel(Parcel in) {
            return new PaymentConfirmationParamOut(in);
        }

        @Override
        public PaymentConfirmationParamOut[] newArray(int size) {
            return new PaymentConfirmationParamOut[size];
        }
    };

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCodeReconciliation() {
        return codeReconciliation;
    }

    public String getIdsArticles() {
        return idsArticles;
    }

    public String getRefReglement() {
        return refReglement;
    }

    public String getRefTxSysPmt() {
        return refTxSysPmt;
    }

    public String getReference() {
        return Reference;
    }

    public String getTotalAmountTTC() {
        return totalAmountTTC;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCodeReconciliation(String codeReconciliation) {
        this.codeReconciliation = codeReconciliation;
    }

    public void setIdsArticles(String idsArticles) {
        this.idsArticles = idsArticles;
    }

    public void setRefReglement(String refReglement) {
        this.refReglement = refReglement;
    }

    public void setRefTxSysPmt(String refTxSysPmt) {
        this.refTxSysPmt = refTxSysPmt;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        this.totalAmountTTC = totalAmountTTC;
    }

    /**
     * Zero because only strings are written, none of them a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written so that it reads back as null, so unset fields stay unset after a
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalAmountTTC);
        dest.writeString(codeReconciliation);
        dest.writeString(refReglement);
        dest.writeString(refTxSysPmt);
        dest.writeString(accountNumber);
        dest.writeString(idsArticles);
        dest.writeString(Reference);
    }
}

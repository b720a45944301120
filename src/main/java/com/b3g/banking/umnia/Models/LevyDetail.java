/*
 * Carries six string values for one entry: processing and contestation dates, an amount, a status,
 * a motif and a contract reference. It packs them into a Parcel for LevyViewModel's
 * LevyDetailList. The fields are written and read in declaration order, so a new field has to go
 * in at the same position in both writeToParcel and the Parcel constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LevyDetail implements Parcelable {

    private String ProcissingDate;
    private String ContestationDate;
    /**
     * Amount is a String here, unlike the double amounts in the loan models, so it round-trips
     * exactly as set, including any formatting or a null, and this class does no numeric parsing.
     */
    private String Amount;
    private String Status;
    private String Motif;
    /**
     * The same contract reference value appears on Levy, but this class holds no reference to a
     * Levy object; the two are linked only by the string.
     */
    private String ContractRef;

    public LevyDetail() {
    }
    public static final Parcelable.Creator<LevyDetail> CREATOR = new Parcelable.Creator<LevyDetail>() {
        public LevyDetail createFromParcel(Parcel pc) {
            return new LevyDetail(pc);
        }
        public LevyDetail[] newArray(int size) {
            return new LevyDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // All six writes are writeString, so a read sequence in the wrong order still succeeds but
        // hands each value to the wrong field.
        dest.writeString(ProcissingDate);
        dest.writeString(ContestationDate);
        dest.writeString(Amount);
        dest.writeString(Status);
        dest.writeString(Motif);
        dest.writeString(ContractRef);
    }
    public LevyDetail(Parcel in)
    {
        this.ProcissingDate = in.readString();
        this.ContestationDate = in.readString();
        this.Amount = in.readString();
        this.Status = in.readString();
        this.Motif = in.readString();
        this.ContractRef = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return Amount;
    }

    public String getContestationDate() {
        return ContestationDate;
    }

    public String getContractRef() {
        return ContractRef;
    }

    public String getMotif() {
        return Motif;
    }

    public String getProcissingDate() {
        return ProcissingDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setContestationDate(String contestationDate) {
        ContestationDate = contestationDate;
    }

    public void setContractRef(String contractRef) {
        ContractRef = contractRef;
    }

    public void setMotif(String motif) {
        Motif = motif;
    }

    public void setProcissingDate(String procissingDate) {
        ProcissingDate = procissingDate;
    }

    public void setStatus(String status) {
        Status = status;
    }
}

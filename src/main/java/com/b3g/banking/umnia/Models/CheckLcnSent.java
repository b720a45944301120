/*
 * Holds one issued cheque or bill record, and converts the bundled issued-items sample file into
 * Cheque entries filtered by status. defaultData loads the JSON asset and uses Gson to fill a list
 * of these objects through the response wrapper's result. It keeps the entries whose Status
 * matches the requested enum and builds a Cheque for each, marked EMIS. The class implements
 * Parcelable, and writeToParcel and the Parcel constructor share one fixed field order that must
 * stay in step.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Entities.Cheque;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CheckLcnSent implements Parcelable {
    public CheckLcnSent() {
    }

    /**
     * Gson matches JSON keys to these capitalised field names as written, so a field rename
     * changes which key fills it.
     */
    private String Rio;
    private String Rib;
    private String AccountNumber;
    private String CheckNum;
    private String BeneficiaryName;
    private String ProcessingDate;
    private String Status;
    private double Amount;
    private String Motif;
    private String BeneficiaryRib;
    private String RemiseNum;
    private String PartnerName;


    /**
     * Used by Android, and by CheckLcnViewModel's sent lists, to rebuild instances from a Parcel.
     */
    public static final Creator<CheckLcnSent> CREATOR = new Creator<CheckLcnSent>() {
        @Override
        public CheckLcnSent createFromParcel(Parcel in) {
            return new CheckLcnSent(in);
        }

        @Override
        public CheckLcnSent[] newArray(int size) {
            return new CheckLcnSent[size];
        }
    };

    // Fills the list with the issued cheques of the bundled sample data that have the given status.
    public static void defaultData(Context context, ArrayList lstCheck, Enums.CHECK_STATUS check) {
        ArrayList<CheckLcnSent> lstData;
        // The list is emptied up front, so a failed load returns an empty list rather than stale
        // entries.
        lstCheck.clear();
        try {
            String objRequest = AppTools.loadJSONFromAsset(context, "Jsons/Data/CheckEmis.json");
            // This reads the sent list (LstCheck) from the parsed result, not the received one. A
            // null anywhere in the chain throws into the catch block.
            lstData = new Gson().fromJson(objRequest, B3GResponseCheckLcnViewModel.class).getResult().getLstCheck();

            if (lstData != null) {
                lstCheck.clear();
                CheckLcnSent obj;
                Cheque check_obj;
                for (int i = 0; i < lstData.size(); i++) {
                    obj = lstData.get(i);
                    if (obj != null) {
                        // Status is compared with check.toString() as a plain string. A null
                        // Status throws, which ends the loop with only the matches found so far.
                        if (obj.getStatus().equals(check.toString())) {
                            check_obj = new Cheque();
                            check_obj.setNumero(obj.getCheckNum());
                            check_obj.setMontant(obj.getAmount());
                            // CheckStatus is always EMIS here, which marks the entry as issued.
                            // Type holds the status value used for filtering.
                            check_obj.setCheckStatus(Enums.CHECK_STATUS.EMIS);
                            check_obj.setType(check);
                            check_obj.setDate(AppTools.writeDateFormatDateString(obj.getProcessingDate()));
                            lstCheck.add(check_obj);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    public String getRio() {
        return Rio;
    }

    public void setRio(String rio) {
        Rio = rio;
    }

    public String getRib() {
        return Rib;
    }

    public void setRib(String rib) {
        Rib = rib;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getCheckNum() {
        return CheckNum;
    }

    public void setCheckNum(String num) {
        CheckNum = num;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String partnerClient) {
        BeneficiaryName = partnerClient;
    }

    public String getBeneficiaryRib() {
        return BeneficiaryRib;
    }

    public void setBeneficiaryRib(String partnerClientRib) {
        BeneficiaryRib = partnerClientRib;
    }

    public String getProcessingDate() {
        return ProcessingDate;
    }

    public void setProcessingDate(String processingDate) {
        ProcessingDate = processingDate;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMotif() {
        return Motif;
    }

    public void setMotif(String motif) {
        Motif = motif;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerBankName) {
        PartnerName = partnerBankName;
    }

    public String getRemiseNum() {
        return RemiseNum;
    }

    public void setRemiseNum(String s) {
        RemiseNum = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This is the parcel layout. BeneficiaryRib is written right after BeneficiaryName, not in
        // declaration order, and the constructor below must match it one for one.
        parcel.writeString(Rio);
        parcel.writeString(Rib);
        parcel.writeString(AccountNumber);
        parcel.writeString(CheckNum);
        parcel.writeString(BeneficiaryName);
        parcel.writeString(BeneficiaryRib);
        parcel.writeString(ProcessingDate);
        // The double sits between strings, so its position must be identical in the reader or
        // every following field is misread.
        parcel.writeDouble(Amount);
        parcel.writeString(Status);
        parcel.writeString(Motif);
        parcel.writeString(RemiseNum);
        parcel.writeString(PartnerName);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A change to one method needs the
     * same change in the other.
     */
    public CheckLcnSent(Parcel in) {
        Rio = in.readString();
        Rib = in.readString();
        AccountNumber = in.readString();
        CheckNum = in.readString();
        BeneficiaryName = in.readString();
        BeneficiaryRib = in.readString();
        ProcessingDate = in.readString();
        Amount = in.readDouble();
        Status = in.readString();
        Motif = in.readString();
        RemiseNum = in.readString();
        PartnerName = in.readString();
    }
}

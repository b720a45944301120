/*
 * Holds one received cheque or bill record and turns the bundled sample file of received items
 * into Cheque entries for display. defaultData reads the JSON asset, lets Gson fill a list of
 * these objects through the response wrapper's result, keeps those whose Status matches the
 * requested enum, and converts each match into a Cheque marked RECUS. The class also implements
 * Parcelable, so instances can travel in Android Bundles and Intents. The write method and the
 * Parcel constructor must handle the fields in the same order.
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

public class CheckLcnReceived implements Parcelable {
    public CheckLcnReceived() {
    }

    /**
     * Gson fills these fields by matching JSON keys to the field names exactly as written,
     * capitals included, so renaming a field stops the matching key from being read.
     */
    private String Rio;
    private String Rib;
    private String AccountNumber;
    private String CheckNum;
    private String PartnerClientName;
    private String PartnerClientRib;
    private String ProcessingDate;
    private String Status;
    private double Amount;
    private String Motif;
    private String PartnerBankName;
    private String NumRemise;


    /**
     * Android uses this creator to rebuild instances from a Parcel, and CheckLcnViewModel passes
     * it to createTypedArrayList for its received lists.
     */
    public static final Creator<CheckLcnReceived> CREATOR = new Creator<CheckLcnReceived>() {
        @Override
        public CheckLcnReceived createFromParcel(Parcel in) {
            return new CheckLcnReceived(in);
        }

        @Override
        public CheckLcnReceived[] newArray(int size) {
            return new CheckLcnReceived[size];
        }
    };

    // Fills the list with the received cheques of the bundled sample data that have the given status.
    public static void defaultData(Context context, ArrayList lstCheck, Enums.CHECK_STATUS check) {
        ArrayList<CheckLcnReceived> lstData;
        // Clearing first means the caller's list never keeps old entries, even when loading or
        // parsing fails below.
        lstCheck.clear();
        try {
            String objRequest = AppTools.loadJSONFromAsset(context, "Jsons/Data/CheckRecus.json");
            // If the parse yields null at any step of this chained call, the call throws and
            // execution goes to the catch block, which leaves lstCheck empty.
            lstData = new Gson().fromJson(objRequest, B3GResponseCheckLcnViewModel.class).getResult().getLstCheckRec();

            if (lstData != null) {
                lstCheck.clear();
                CheckLcnReceived obj;
                Cheque check_obj;
                for (int i = 0; i < lstData.size(); i++) {
                    obj = lstData.get(i);
                    if (obj != null) {
                        // An entry is kept only when its Status string equals check.toString(). An
                        // entry with a null Status throws here, so entries after it are skipped
                        // and only earlier matches remain in the list.
                        if (obj.getStatus().equals(check.toString())) {
                            check_obj = new Cheque();
                            check_obj.setNumero(obj.getCheckNum());
                            check_obj.setMontant(obj.getAmount());
                            // Type carries the status that was filtered on, while CheckStatus is
                            // fixed to RECUS, which marks the entry as received. CheckLcnSent sets
                            // EMIS in the same place.
                            check_obj.setType(check);
                            check_obj.setCheckStatus(Enums.CHECK_STATUS.RECUS);
                            // ProcessingDate is stored as received from JSON and is passed through
                            // the AppTools date formatter before it goes on the Cheque.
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

    public String getPartnerClientName() {
        return PartnerClientName;
    }

    public void setPartnerClientName(String partnerClient) {
        PartnerClientName = partnerClient;
    }

    public String getPartnerClientRib() {
        return PartnerClientRib;
    }

    public void setPartnerClientRib(String partnerClientRib) {
        PartnerClientRib = partnerClientRib;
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

    public String getPartnerBankName() {
        return PartnerBankName;
    }

    public void setPartnerBankName(String partnerBankName) {
        PartnerBankName = partnerBankName;
    }

    public String getNumRemise() {
        return NumRemise;
    }

    public void setNumRemise(String s) {
        NumRemise = s;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Rio);
        parcel.writeString(Rib);
        parcel.writeString(AccountNumber);
        parcel.writeString(CheckNum);
        parcel.writeString(PartnerClientRib);
        parcel.writeString(PartnerClientName);
        parcel.writeString(ProcessingDate);
        // Amount is the only non-string field. Moving it shifts every later read by type and
        // corrupts the remaining fields.
        parcel.writeDouble(Amount);
        parcel.writeString(Status);
        parcel.writeString(Motif);
        parcel.writeString(PartnerBankName);
        parcel.writeString(NumRemise);
    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means inserting it at the same
     * position in both methods.
     */
    public CheckLcnReceived(Parcel in) {
        Rio = in.readString();
        Rib = in.readString();
        AccountNumber = in.readString();
        CheckNum = in.readString();
        PartnerClientRib = in.readString();
        PartnerClientName = in.readString();
        ProcessingDate = in.readString();
        Amount = in.readDouble();
        Status = in.readString();
        Motif = in.readString();
        PartnerBankName = in.readString();
        NumRemise = in.readString();
    }
}

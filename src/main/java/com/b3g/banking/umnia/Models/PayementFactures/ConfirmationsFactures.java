/*
 * Represents one confirmation record of twenty-one fields (one long and twenty strings), parcels
 * it field by field, and orders records by their InsertionDate text. The static defaultData fills
 * a caller's list from a bundled JSON asset: Gson parses it into
 * B3GResponseListConfirmationsFactures, and its Result list is copied out. Because Gson maps JSON
 * keys onto these field names exactly, renaming a field breaks that mapping. writeToParcel and the
 * Parcel constructor must keep the same order.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ConfirmationsFactures implements Parcelable ,Comparable<ConfirmationsFactures> {

    /**
     * The only non-string field. It is parceled first, with writeLong and readLong.
     */
    private long Id;
    private String Reference_blocage;
    /**
     * Amounts, fees, dates and statuses are held as the strings received. This class does no
     * parsing or formatting of them.
     */
    private String TotalAmountTTC;
    private String CodeReconciliation;
    private String Reference_Reglement;
    private String Reference_TxSysPmt;
    private String AccountNumber;
    private String IdsArticles;
    private String OperationDate;
    private String Fees;
    private String ChannelID;
    private String ChannelTypeId;
    private String BillerID;
    private String BilerLabel;
    private String BillerServiceId;
    private String BillerServiceLabel;
    private String ClientId;
    private String Status;
    private String InsertionDate;
    private String Json_Result;
    private  String CreuStatus;

    /**
     * Gives Gson, and callers building records by hand, a no-argument constructor; fields are then
     * set by reflection or through the setters.
     */
    public ConfirmationsFactures() {

    }


    /**
     * Replaces the contents of list in place and returns nothing. The list is cleared before
     * loading, so if anything in the try block throws, the exception is caught and ignored and the
     * caller is left with an empty list, not the old contents.
     */
    public static void defaultData(Context context ,ArrayList<ConfirmationsFactures> list) {
        list.clear();
        try {
            String jsonLocation = AppTools.loadJSONFromAsset(context,"Jsons/billingHistories.json");
            // Gson maps the top-level object onto the wrapper class and each element of its Result
            // array onto a ConfirmationsFactures, matching key names to field names.
            B3GResponseListConfirmationsFactures creances= new Gson().fromJson(jsonLocation, B3GResponseListConfirmationsFactures.class);
            // If the JSON has no Result, getResult() returns null and addAll throws
            // NullPointerException before adding anything. The catch below handles it, so the list
            // stays empty.
            list.addAll(creances.getResult());
        } catch (Exception e) {
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format: Id as a long first, then the twenty strings
        // from Reference_blocage to CreuStatus. The Parcel constructor reads in the same order, so
        // adding or moving a field in one method without the other shifts every later value.
        dest.writeLong(this.Id);
        dest.writeString(this.Reference_blocage);
        dest.writeString(this.TotalAmountTTC);
        dest.writeString(this.CodeReconciliation);
        dest.writeString(this.Reference_Reglement);
        dest.writeString(this.Reference_TxSysPmt);
        dest.writeString(this.AccountNumber);
        dest.writeString(this.IdsArticles);
        dest.writeString(this.OperationDate);
        dest.writeString(this.Fees);
        dest.writeString(this.ChannelID);
        dest.writeString(this.ChannelTypeId);
        dest.writeString(this.BillerID);
        dest.writeString(this.BilerLabel);
        dest.writeString(this.BillerServiceId);
        dest.writeString(this.BillerServiceLabel);
        dest.writeString(this.ClientId);
        dest.writeString(this.Status);
        dest.writeString(this.InsertionDate);
        dest.writeString(this.Json_Result);
        dest.writeString(this.CreuStatus);
    }

    public ConfirmationsFactures(Parcel in) {
        // Must be readLong to match writeLong. Any other read here would misalign all twenty
        // strings that follow.
        this.Id = in.readLong();
        this.Reference_blocage = in.readString();
        this.TotalAmountTTC = in.readString();
        this.CodeReconciliation = in.readString();
        this.Reference_Reglement = in.readString();
        this.Reference_TxSysPmt = in.readString();
        this.AccountNumber = in.readString();
        this.IdsArticles = in.readString();
        this.OperationDate = in.readString();
        this.Fees = in.readString();
        this.ChannelID = in.readString();
        this.ChannelTypeId = in.readString();
        this.BillerID = in.readString();
        this.BilerLabel = in.readString();
        this.BillerServiceId = in.readString();
        this.BillerServiceLabel = in.readString();
        this.ClientId = in.readString();
        this.Status = in.readString();
        this.InsertionDate = in.readString();
        this.Json_Result = in.readString();
        this.CreuStatus = in.readString();
    }

    public static final Creator<ConfirmationsFactures> CREATOR = new Creator<ConfirmationsFactures>() {
        @Override
        public ConfirmationsFactures createFromParcel(Parcel source) {
            return new ConfirmationsFactures(source);
        }

        @Override
        public ConfirmationsFactures[] newArray(int size) {
            return new ConfirmationsFactures[size];
        }
    };

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getReference_blocage() {
        return Reference_blocage;
    }

    public void setReference_blocage(String reference_blocage) {
        Reference_blocage = reference_blocage;
    }

    public String getTotalAmountTTC() {
        return TotalAmountTTC;
    }

    public void setTotalAmountTTC(String totalAmountTTC) {
        TotalAmountTTC = totalAmountTTC;
    }

    public String getCodeReconciliation() {
        return CodeReconciliation;
    }

    public void setCodeReconciliation(String codeReconciliation) {
        CodeReconciliation = codeReconciliation;
    }

    public String getReference_Reglement() {
        return Reference_Reglement;
    }

    public void setReference_Reglement(String reference_Reglement) {
        Reference_Reglement = reference_Reglement;
    }

    public String getReference_TxSysPmt() {
        return Reference_TxSysPmt;
    }

    public void setReference_TxSysPmt(String reference_TxSysPmt) {
        Reference_TxSysPmt = reference_TxSysPmt;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIdsArticles() {
        return IdsArticles;
    }

    public void setIdsArticles(String idsArticles) {
        IdsArticles = idsArticles;
    }

    public String getOperationDate() {
        return OperationDate;
    }

    public void setOperationDate(String operationDate) {
        OperationDate = operationDate;
    }

    public String getFees() {
        return Fees;
    }

    public void setFees(String fees) {
        Fees = fees;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getChannelTypeId() {
        return ChannelTypeId;
    }

    public void setChannelTypeId(String channelTypeId) {
        ChannelTypeId = channelTypeId;
    }

    public String getBillerID() {
        return BillerID;
    }

    public void setBillerID(String billerID) {
        BillerID = billerID;
    }

    public String getBilerLabel() {
        return BilerLabel;
    }

    public void setBilerLabel(String bilerLabel) {
        BilerLabel = bilerLabel;
    }

    public String getBillerServiceId() {
        return BillerServiceId;
    }

    public void setBillerServiceId(String billerServiceId) {
        BillerServiceId = billerServiceId;
    }

    public String getBillerServiceLabel() {
        return BillerServiceLabel;
    }

    public void setBillerServiceLabel(String billerServiceLabel) {
        BillerServiceLabel = billerServiceLabel;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getInsertionDate() {
        return InsertionDate;
    }

    public void setInsertionDate(String insertionDate) {
        InsertionDate = insertionDate;
    }

    public String getJson_Result() {
        return Json_Result;
    }

    public void setJson_Result(String json_Result) {
        Json_Result = json_Result;
    }

    public String getCreuStatus() {
        return CreuStatus;
    }

    public void setCreuStatus(String creuStatus) {
        CreuStatus = creuStatus;
    }

    /**
     * Orders records by InsertionDate using String.compareTo, character by character. For example
     * "10" sorts before "9" because '1' is less than '9'. A null InsertionDate on either record
     * throws NullPointerException, and two records with equal InsertionDate compare as 0 even when
     * their Id values differ.
     */
    @Override
    public int compareTo(ConfirmationsFactures confirmationsFactures) {

        return this.getInsertionDate().compareTo(confirmationsFactures.getInsertionDate());
    }
}

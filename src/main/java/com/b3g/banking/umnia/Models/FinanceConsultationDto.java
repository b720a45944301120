/*
 * Holds one financing record as twelve string fields covering a type, dates, amounts, a frequency
 * and counts, all kept as text with no parsing. defaultData fills a caller's list with records
 * that Gson builds from a bundled JSON asset. The Parcelable members copy the twelve strings
 * through a Parcel in declaration order, so a record can be passed between Android components.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FinanceConsultationDto implements Parcelable {
    /**
     * Gson fills fields by exact name unless told otherwise, so these spellings must match the
     * JSON keys in the asset. A renamed field stays null after loading.
     */
    private String FinnacementType;
    private String EstablishedDate;
    private String Mntdesimpayes;
    private String FolderNumber;
    private String FinalAmount;
    private String RestAmount;
    private String LevisFrequency;
    private String Datedernierimp;
    private String DeadLineDate;
    private String NbrEchimpayes;
    private String MntEcheance;
    private String ApportClient;

    public FinanceConsultationDto() {
    }

    public String getFinnacementType() {
        return FinnacementType;
    }

    public void setFinnacementType(String finnacementType) {
        FinnacementType = finnacementType;
    }

    public String getEstablishedDate() {
        return EstablishedDate;
    }

    public void setEstablishedDate(String establishedDate) {
        EstablishedDate = establishedDate;
    }

    public String getMntdesimpayes() {
        return Mntdesimpayes;
    }

    public void setMntdesimpayes(String mntdesimpayes) {
        Mntdesimpayes = mntdesimpayes;
    }

    public String getFolderNumber() {
        return FolderNumber;
    }

    public void setFolderNumber(String folderNumber) {
        FolderNumber = folderNumber;
    }

    public String getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        FinalAmount = finalAmount;
    }

    public String getRestAmount() {
        return RestAmount;
    }

    public void setRestAmount(String restAmount) {
        RestAmount = restAmount;
    }

    public String getLevisFrequency() {
        return LevisFrequency;
    }

    public void setLevisFrequency(String levisFrequency) {
        LevisFrequency = levisFrequency;
    }

    public String getDatedernierimp() {
        return Datedernierimp;
    }

    public void setDatedernierimp(String datedernierimp) {
        Datedernierimp = datedernierimp;
    }

    public String getDeadLineDate() {
        return DeadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        DeadLineDate = deadLineDate;
    }

    public String getNbrEchimpayes() {
        return NbrEchimpayes;
    }

    public void setNbrEchimpayes(String nbrEchimpayes) {
        NbrEchimpayes = nbrEchimpayes;
    }

    public String getMntEcheance() {
        return MntEcheance;
    }

    public void setMntEcheance(String mntEcheance) {
        MntEcheance = mntEcheance;
    }

    public String getApportClient() {
        return ApportClient;
    }

    public void setApportClient(String apportClient) {
        ApportClient = apportClient;
    }

    /**
     * All twelve values are strings and are written in declaration order. The Parcel constructor
     * reads them in the same order, so a new field must be added at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FinnacementType);
        dest.writeString(this.EstablishedDate);
        dest.writeString(this.Mntdesimpayes);
        dest.writeString(this.FolderNumber);
        dest.writeString(this.FinalAmount);
        dest.writeString(this.RestAmount);
        dest.writeString(this.LevisFrequency);
        dest.writeString(this.Datedernierimp);
        dest.writeString(this.DeadLineDate);
        dest.writeString(this.NbrEchimpayes);
        dest.writeString(this.MntEcheance);
        dest.writeString(this.ApportClient);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by CREATOR to rebuild a record. A string that was written as null reads back as null.
     */
    public FinanceConsultationDto(Parcel in) {
        this.FinnacementType = in.readString();
        this.EstablishedDate = in.readString();
        this.Mntdesimpayes = in.readString();
        this.FolderNumber = in.readString();
        this.FinalAmount = in.readString();
        this.RestAmount = in.readString();
        this.LevisFrequency = in.readString();
        this.Datedernierimp = in.readString();
        this.DeadLineDate = in.readString();
        this.NbrEchimpayes = in.readString();
        this.MntEcheance = in.readString();
        this.ApportClient = in.readString();
    }

    public static final Creator<FinanceConsultationDto> CREATOR = new Creator<FinanceConsultationDto>() {
        @Override
        public FinanceConsultationDto createFromParcel(Parcel source) {
            return new FinanceConsultationDto(source);
        }

        @Override
        public FinanceConsultationDto[] newArray(int size) {
            return new FinanceConsultationDto[size];
        }
    };

	/**
	 * The list is cleared before the try block, so any failure while loading or parsing
	 * "Jsons/Data/Finance.json" leaves it empty. The list itself must not be null, because clear
	 * runs outside the try.
	 */
	public static void defaultData(Context context, ArrayList<FinanceConsultationDto> FinFinanceConsultationDto){
		FinFinanceConsultationDto.clear();
		try {
			String json = AppTools.loadJSONFromAsset(context, "Jsons/Data/Finance.json");

			Gson gson = new Gson();
			B3GResponseIEnumerableFinanceConsultationDto response = gson.fromJson(json, B3GResponseIEnumerableFinanceConsultationDto.class);

			// The response wrapper's result is appended. If that result is null, addAll throws a
			// NullPointerException that the catch absorbs, and the list again stays empty.
			FinFinanceConsultationDto.addAll(response.getResult());
		} catch (Exception e) {
		}
	}
}

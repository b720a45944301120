/*
 * Parcelable bank account record with balances, dates, flags and nested lists of Operation,
 * AutorizationViewModel, Beneficiary and Sitex entries. Its private fields are filled either by
 * Gson from JSON, as defaultData does from a bundled asset, or by the Parcel constructor, which
 * must read every value in exactly the order writeToParcel writes it. AccountViewModel carries it
 * singly and in lists through CREATOR. Apart from getAccountTypeNumber, which trims, the accessors
 * read or assign fields directly, so lists are shared with callers rather than copied.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson matches JSON keys to these field names exactly, case included, so renaming a field changes
 * which key fills it.
 */
public class AccountVm implements Parcelable {
    private String AccountNumber;
    private ArrayList<String> LstClientidTuteur;
    private ArrayList<Operation> OperationList;
    private double AvailableBalance;
    /**
     * Gson uses this no-arg constructor, so any key absent from the JSON leaves its field at the
     * Java default: null, 0.0 or false.
     */
    public AccountVm() {}
    private String CodeOffre;
    private String AccountNumberLong;

    /**
     * The write order here is the parcel layout; the Parcel constructor must read the same types
     * in the same sequence, and a new field must be added at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.Balance);
        dest.writeString(this.AccountLabel);
        dest.writeDouble(this.AvailableBalance);
        dest.writeString(this.AccountNumber);
        dest.writeString(this.Entitled);
        dest.writeString(this.Currency);
        dest.writeString(this.OperationDate);
        dest.writeString(this.OpeningDate);
        // writeTypedList stores no class names, so the reader must use
        // AutorizationViewModel.CREATOR; a null list is written as a length of -1 and read back as
        // null.
        dest.writeTypedList(this.Autorizations);
        dest.writeString(this.AccountNumberLong);
        dest.writeDouble(this.TotalBalance);
        dest.writeDouble(this.TotalDebit);
        dest.writeDouble(this.TotalCredit);
        dest.writeString(this.OperationLastDate);
        dest.writeString(this.LegalSituation);
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.CanDebitAccount ? 1 : 0));
        dest.writeTypedList(this.SitexAccountList);
        dest.writeTypedList(this.OperationList);
        dest.writeTypedList(this.OperationDecisionDetailList);
        dest.writeTypedList(this.OperationDecisionDetailListOSD);
        dest.writeTypedList(this.OperationDecisionDetailListOAA);
        // writeParcelable also writes the class name, which readParcelable resolves with the class
        // loader given on the reading side.
        dest.writeParcelable(this.OperationElement, flags);
        // String lists keep null as null: createStringArrayList returns null for a list written as
        // null.
        dest.writeStringList(this.EligibleServiceList);
        dest.writeString(this.IsDemat);
        dest.writeString(this.CodeOffre);
        dest.writeString(this.AccountTypeNumber);
        dest.writeTypedList(this.SitexTierList);
        dest.writeString(this.TypeCompte);
        dest.writeByte((byte) (this.CanCreditAccount ? 1 : 0));
        dest.writeString(this.RelationType);
        dest.writeStringList(this.LstClientidTuteur);
        dest.writeByte((byte) (this.HasPermissionToConnect ? 1 : 0));
        dest.writeByte((byte) (this.CanRequestCheckLcn ? 1 : 0));
        dest.writeByte((byte) (this.CanRequestUpdateAgency ? 1 : 0));
        dest.writeByte((byte) (this.IsNotaire ? 1 : 0));
        dest.writeTypedList(this.BeneficiaryList);
        dest.writeString(this.OpeningDateString);
        dest.writeString(this.BalanceString);
    }

    /**
     * Reads must mirror writeToParcel one for one; if a call were missing or swapped, every later
     * read would take bytes meant for another field, for example a double read where a string was
     * written.
     */
    public AccountVm(Parcel in) {
        this.Balance = in.readDouble();
        this.AccountLabel = in.readString();
        this.AvailableBalance = in.readDouble();
        this.AccountNumber = in.readString();
        this.Entitled = in.readString();
        this.Currency = in.readString();
        this.OperationDate = in.readString();
        this.OpeningDate = in.readString();
        this.Autorizations = in.createTypedArrayList(AutorizationViewModel.CREATOR);
        this.AccountNumberLong = in.readString();
        this.TotalBalance = in.readDouble();
        this.TotalDebit = in.readDouble();
        this.TotalCredit = in.readDouble();
        this.OperationLastDate = in.readString();
        this.LegalSituation = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.CanDebitAccount = in.readByte() != 0;
        // SitexAccountList and SitexTierList both use Sitex.CREATOR, so only their position in the
        // sequence decides which list receives which data.
        this.SitexAccountList = in.createTypedArrayList(Sitex.CREATOR);
        this.OperationList = in.createTypedArrayList(Operation.CREATOR);
        this.OperationDecisionDetailList = in.createTypedArrayList(OperationDecisionDetail.CREATOR);
        this.OperationDecisionDetailListOSD = in.createTypedArrayList(OperationDecisionDetail.CREATOR);
        this.OperationDecisionDetailListOAA = in.createTypedArrayList(OperationDecisionDetail.CREATOR);
        // The class loader of Operation loads the class name recorded by writeParcelable; a null
        // written there comes back as null.
        this.OperationElement = in.readParcelable(Operation.class.getClassLoader());
        this.EligibleServiceList = in.createStringArrayList();
        this.IsDemat = in.readString();
        this.CodeOffre = in.readString();
        this.AccountTypeNumber = in.readString();
        this.SitexTierList = in.createTypedArrayList(Sitex.CREATOR);
        this.TypeCompte = in.readString();
        this.CanCreditAccount = in.readByte() != 0;
        this.RelationType = in.readString();
        this.LstClientidTuteur = in.createStringArrayList();
        this.HasPermissionToConnect = in.readByte() != 0;
        this.CanRequestCheckLcn = in.readByte() != 0;
        this.CanRequestUpdateAgency = in.readByte() != 0;
        this.IsNotaire = in.readByte() != 0;
        this.BeneficiaryList = in.createTypedArrayList(Beneficiary.CREATOR);
        this.OpeningDateString = in.readString();
        // OperationLastDateString has no slot in the parcel, so it stays null in any instance
        // built here.
        this.BalanceString = in.readString();
    }

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * AccountViewModel passes this CREATOR to createTypedArrayList to rebuild lists of AccountVm.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AccountVm> CREATOR = new Parcelable.Creator<AccountVm>() {
        public AccountVm createFromParcel(Parcel in) {
            return new AccountVm(in);
        }

        // Returns an array of nulls sized for the Parcel framework to fill.
        public AccountVm[] newArray(int size) {
            return new AccountVm[size];
        }
    };

    /**
     * Trims only on read: a stored "  01 " is returned as "01", and null is returned as null
     * instead of throwing.
     */
    public String getAccountTypeNumber() {
        return this.AccountTypeNumber != null ? this.AccountTypeNumber.trim() : this.AccountTypeNumber;
    }

    private String AccountTypeNumber;
    private boolean HasPermissionToConnect;
    private ArrayList<OperationDecisionDetail> OperationDecisionDetailListOAA;
    private boolean CanRequestCheckLcn;
    /**
     * Balance and BalanceString are separate fields, both parceled; nothing in this class derives
     * one from the other.
     */
    private double Balance;
    private String IsDemat;
    private String LegalSituation;
    private ArrayList<Sitex> SitexAccountList;
    private boolean CanCreditAccount;
    private String RelationType;
    private String OperationDate;
    private String TypeCompte;
    private ArrayList<OperationDecisionDetail> OperationDecisionDetailList;
    private double TotalCredit;
    private String Entitled;
    private boolean CanRequestUpdateAgency;
    private boolean CanDebitAccount;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type it meets, such as a String for
     * a JSON string or a Double for a number.
     */
    private Object OperationLastDateString;
    private double TotalBalance;
    private ArrayList<AutorizationViewModel> Autorizations;
    private ArrayList<String> EligibleServiceList;
    private String OpeningDate;
    private ArrayList<Sitex> SitexTierList;
    private boolean IsNotaire;
    private ArrayList<Beneficiary> BeneficiaryList;
    /**
     * OpeningDate and OpeningDateString are independent, both parceled, and neither is computed
     * from the other here.
     */
    private String OpeningDateString;
    private Operation OperationElement;
    private double TotalDebit;
    private String Currency;
    private String BalanceString;
    private String OperationLastDate;
    private ArrayList<OperationDecisionDetail> OperationDecisionDetailListOSD;
    private String AccountLabel;

    /**
     * Replaces the contents of accounts with the account list from the bundled asset
     * Jsons/Data/Accounts.json. The JSON is parsed as B3GResponseAccountViewModel, the
     * AccountElementList of its result is passed through DataSettings.getRealAccountsValues, and
     * the returned items are appended.
     */
    public static void defaultData(Context context, ArrayList<AccountVm> accounts) {
        // Clearing before the try means any failure below leaves the list empty rather than
        // holding earlier accounts.
        accounts.clear();

        try {
            String json = AppTools.loadJSONFromAsset(context, "Jsons/Data/Accounts.json");
            // A null from getResult(), or a null list returned by getRealAccountsValues, throws
            // here and ends in the catch with accounts left empty.
            accounts.addAll(DataSettings.getRealAccountsValues(context, new Gson().fromJson(json,
                    B3GResponseAccountViewModel.class).getResult().getAccountElementList()));
        } catch (Exception exception) { /* Should be ignored */ }
    }

    public String getAccountLabel() {
        return this.AccountLabel;
    }

    public String getAccountNumber() {
        return this.AccountNumber;
    }

    public String getAccountNumberLong() {
        return this.AccountNumberLong;
    }

    /**
     * Getters return the stored lists themselves, so changes made through them alter this account
     * and what a later writeToParcel writes.
     */
    public ArrayList<AutorizationViewModel> getAutorizations() {
        return this.Autorizations;
    }

    public double getAvailableBalance() {
        return this.AvailableBalance;
    }

    public double getBalance() {
        return this.Balance;
    }

    public String getBalanceString() {
        return this.BalanceString;
    }

    public ArrayList<Beneficiary> getBeneficiaryList() {
        return this.BeneficiaryList;
    }

    public String getCodeOffre() {
        return this.CodeOffre;
    }

    public String getCurrency() {
        return this.Currency;
    }

    public ArrayList<String> getEligibleServiceList() {
        return this.EligibleServiceList;
    }

    public String getEntitled() {
        return this.Entitled;
    }

    public String getIsDemat() {
        return this.IsDemat;
    }

    public String getLegalSituation() {
        return this.LegalSituation;
    }

    public ArrayList<String> getLstClientidTuteur() {
        return this.LstClientidTuteur;
    }

    public String getOpeningDate() {
        return this.OpeningDate;
    }

    public String getOpeningDateString() {
        return this.OpeningDateString;
    }

    public String getOperationDate() {
        return this.OperationDate;
    }

    public ArrayList<OperationDecisionDetail> getOperationDecisionDetailList() {
        return this.OperationDecisionDetailList;
    }

    public ArrayList<OperationDecisionDetail> getOperationDecisionDetailListOAA() {
        return this.OperationDecisionDetailListOAA;
    }

    public ArrayList<OperationDecisionDetail> getOperationDecisionDetailListOSD() {
        return this.OperationDecisionDetailListOSD;
    }

    public Operation getOperationElement() {
        return this.OperationElement;
    }

    public String getOperationLastDate() {
        return this.OperationLastDate;
    }

    /**
     * Returns the raw Object that Gson stored; callers must check its type before casting.
     */
    public Object getOperationLastDateString() {
        return this.OperationLastDateString;
    }

    public ArrayList<Operation> getOperationList() {
        return this.OperationList;
    }

    public String getRelationType() {
        return this.RelationType;
    }

    public ArrayList<Sitex> getSitexAccountList() {
        return this.SitexAccountList;
    }

    public ArrayList<Sitex> getSitexTierList() {
        return this.SitexTierList;
    }

    public double getTotalBalance() {
        return this.TotalBalance;
    }

    public double getTotalCredit() {
        return this.TotalCredit;
    }

    public double getTotalDebit() {
        return this.TotalDebit;
    }

    public String getTypeCompte() {
        return this.TypeCompte;
    }

    public boolean isCanCreditAccount() {
        return this.CanCreditAccount;
    }

    public boolean isCanDebitAccount() {
        return this.CanDebitAccount;
    }

    public boolean isCanRequestCheckLcn() {
        return this.CanRequestCheckLcn;
    }

    public boolean isCanRequestUpdateAgency() {
        return this.CanRequestUpdateAgency;
    }

    public boolean isHasPermissionToConnect() {
        return this.HasPermissionToConnect;
    }

    /**
     * Reads IsNotaire; its matching setter is setNotaire, not setIsNotaire.
     */
    public boolean isNotaire() {
        return this.IsNotaire;
    }

    public void setAccountLabel(String AccountLabel) {
        this.AccountLabel = AccountLabel;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public void setAccountNumberLong(String AccountNumberLong) {
        this.AccountNumberLong = AccountNumberLong;
    }

    /**
     * Setters store the given reference without copying, so the caller and this object share the
     * list afterwards.
     */
    public void setAutorizations(ArrayList<AutorizationViewModel> Autorizations) {
        this.Autorizations = Autorizations;
    }

    public void setAvailableBalance(double AvailableBalance) {
        this.AvailableBalance = AvailableBalance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public void setBalanceString(String BalanceString) {
        this.BalanceString = BalanceString;
    }

    public void setBeneficiaryList(ArrayList<Beneficiary> BeneficiaryList) {
        this.BeneficiaryList = BeneficiaryList;
    }

    public void setCanCreditAccount(boolean CanCreditAccount) {
        this.CanCreditAccount = CanCreditAccount;
    }

    public void setCanDebitAccount(boolean CanDebitAccount) {
        this.CanDebitAccount = CanDebitAccount;
    }

    public void setCanRequestCheckLcn(boolean CanRequestCheckLcn) {
        this.CanRequestCheckLcn = CanRequestCheckLcn;
    }

    public void setCanRequestUpdateAgency(boolean CanRequestUpdateAgency) {
        this.CanRequestUpdateAgency = CanRequestUpdateAgency;
    }

    public void setCodeOffre(String CodeOffre) {
        this.CodeOffre = CodeOffre;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public void setEligibleServiceList(ArrayList<String> EligibleServiceList) {
        this.EligibleServiceList = EligibleServiceList;
    }

    public void setEntitled(String Entitled) {
        this.Entitled = Entitled;
    }

    public void setHasPermissionToConnect(boolean HasPermissionToConnect) {
        this.HasPermissionToConnect = HasPermissionToConnect;
    }

    public void setIsDemat(String IsDemat) {
        this.IsDemat = IsDemat;
    }

    public void setLegalSituation(String LegalSituation) {
        this.LegalSituation = LegalSituation;
    }

    public void setLstClientidTuteur(ArrayList<String> LstClientidTuteur) {
        this.LstClientidTuteur = LstClientidTuteur;
    }

    public void setNotaire(boolean notaire) {
        IsNotaire = notaire;
    }

    public void setOpeningDate(String OpeningDate) {
        this.OpeningDate = OpeningDate;
    }

    public void setOpeningDateString(String openingDateString) {
        OpeningDateString = openingDateString;
    }

    public void setOperationDate(String OperationDate) {
        this.OperationDate = OperationDate;
    }

    public void setOperationDecisionDetailList(ArrayList<OperationDecisionDetail> OperationDecisionDetailList) {
        this.OperationDecisionDetailList = OperationDecisionDetailList;
    }

    public void setOperationDecisionDetailListOAA(ArrayList<OperationDecisionDetail> operationDecisionDetailListOAA) {
        OperationDecisionDetailListOAA = operationDecisionDetailListOAA;
    }

    public void setOperationDecisionDetailListOSD(ArrayList<OperationDecisionDetail> operationDecisionDetailListOSD) {
        OperationDecisionDetailListOSD = operationDecisionDetailListOSD;
    }

    public void setOperationElement(Operation operationElement) {
        OperationElement = operationElement;
    }

    public void setOperationLastDate(String OperationLastDate) {
        this.OperationLastDate = OperationLastDate;
    }

    public void setOperationLastDateString(Object operationLastDateString) {
        OperationLastDateString = operationLastDateString;
    }

    public void setOperationList(ArrayList<Operation> OperationList) {
        this.OperationList = OperationList;
    }

    public void setRelationType(String RelationType) {
        this.RelationType = RelationType;
    }

    public void setSitexAccountList(ArrayList<Sitex> SitexAccountList) {
        this.SitexAccountList = SitexAccountList;
    }

    public void setSitexTierList(ArrayList<Sitex> SitexTierList) {
        this.SitexTierList = SitexTierList;
    }

    public void setTotalBalance(double TotalBalance) {
        this.TotalBalance = TotalBalance;
    }

    public void setTotalCredit(double TotalCredit) {
        this.TotalCredit = TotalCredit;
    }

    public void setTotalDebit(double TotalDebit) {
        this.TotalDebit = TotalDebit;
    }

    public void setTypeCompte(String TypeCompte) {
        this.TypeCompte = TypeCompte;
    }

    /**
     * Stores the value untrimmed; getAccountTypeNumber trims on each read, so surrounding
     * whitespace never reaches callers of the getter.
     */
    public void setAccountTypeNumber(String accountTypeNumber) {
        AccountTypeNumber = accountTypeNumber;
    }
}

/*
 * Holds one formula record: a numbering range, lot, size, current state, order reference, branch,
 * stock type, account and customer numbers, two long dates, two nested lists and a RecoveredBy
 * object. It is Parcelable, and writeToParcel and the Parcel constructor pair up by position, so
 * every entry must be written and read as the same kind in the same slot. The nested lists and
 * RecoveredBy are parceled through their own creators.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AvailabilityCheckLcnViewModel implements Parcelable {


    private String FormulaNumber;

    private String BeginningNumber;

    private String EndNumber;

    private String LotNumber;

    private String FormulaSize;

    private String CurrentState;

    private String OrderReference;

    private String ReceivingBranchId;

    /**
     * Stored as a long rather than a string, so an unset value is 0, and it parcels with
     * writeLong.
     */
    private long  DateEntryStock;

    private String StockType;

    /**
     * This field has the same name as the FormulaStateList type. In expressions the simple name
     * means the field, which is why the constructor spells out the fully qualified
     * FormulaStateList.CREATOR.
     */
    private ArrayList<FormulaStateList> FormulaStateList= null;

    /**
     * Same name clash as above, here with the AdditionalDataList type; the constructor uses the
     * fully qualified name to reach its CREATOR.
     */
    private ArrayList<AdditionalDataList> AdditionalDataList= null;

    private String RejectMotive;

    /**
     * The field shares its name with the RecoveredBy type, so the getter and setter write the type
     * out in full.
     */
    private RecoveredBy RecoveredBy;

    private String CustomerNumber;

    private String OldFormulaNumber;

    private long  LastStateDate;

    private String AccountNumber;

    private String PreservingMotive;

    private String MailingAddressRef;

    private Object NonDestructionMotive;


    public  AvailabilityCheckLcnViewModel(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes twenty entries in a fixed order: eight strings, a long, a string, two typed
        // lists, a string, a parcelable, two strings, a long, then three strings. The constructor
        // must read the same kinds in the same slots.
        dest.writeString(FormulaNumber);
        dest.writeString(BeginningNumber);
        dest.writeString(EndNumber);
        dest.writeString(LotNumber);
        dest.writeString(FormulaSize);
        dest.writeString(CurrentState);
        dest.writeString(OrderReference);
        dest.writeString(ReceivingBranchId);
        dest.writeLong(DateEntryStock);
        dest.writeString(StockType);
        // writeTypedList writes each element through that element's own writeToParcel, so
        // FormulaStateList and AdditionalDataList items must keep their formats stable as well; a
        // null list is written as a count of -1.
        dest.writeTypedList(FormulaStateList);
        dest.writeTypedList(AdditionalDataList);
        dest.writeString(RejectMotive);
        // writeParcelable writes the RecoveredBy class name before its data, or a null marker when
        // the field is null.
        dest.writeParcelable(RecoveredBy,  flags);
        dest.writeString(CustomerNumber);
        dest.writeString(OldFormulaNumber);
        dest.writeLong(LastStateDate);
        dest.writeString(AccountNumber);
        dest.writeString(PreservingMotive);
        dest.writeString(MailingAddressRef);



    }

    /**
     * Reads the twenty entries back in the order writeToParcel wrote them; each null string or
     * null list written there comes back as null.
     */
    public AvailabilityCheckLcnViewModel(Parcel parcel) {
        this.FormulaNumber =                    parcel.readString();
        this.BeginningNumber =                  parcel.readString();
        this.EndNumber =               parcel.readString();
        this.LotNumber =         parcel.readString();
        this.FormulaSize =       parcel.readString();
        this.CurrentState =     parcel.readString();
        this.OrderReference =    parcel.readString();
        this.ReceivingBranchId = parcel.readString();
        this.DateEntryStock =           parcel.readLong();
        this.StockType =           parcel.readString();
        // createTypedArrayList rebuilds each item with the given CREATOR and returns null when the
        // writer wrote a null list.
        this.FormulaStateList =           parcel.createTypedArrayList(com.b3g.banking.umnia.Models.FormulaStateList.CREATOR);
        this.AdditionalDataList =           parcel.createTypedArrayList(com.b3g.banking.umnia.Models.AdditionalDataList.CREATOR);
        this.RejectMotive =           parcel.readString();
        // RecoveredBy's class loader lets readParcelable resolve the class name that
        // writeParcelable stored; a null written there reads back as null.
        this.RecoveredBy =           parcel.readParcelable(RecoveredBy.class.getClassLoader());
        this.CustomerNumber =           parcel.readString();
        this.OldFormulaNumber =           parcel.readString();
        // LastStateDate comes after OldFormulaNumber in both methods. Moving it in only one of
        // them would misread it and every string that follows.
        this.LastStateDate =           parcel.readLong();
        this.AccountNumber =           parcel.readString();
        this.PreservingMotive =           parcel.readString();
        this.MailingAddressRef =           parcel.readString();


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances; newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<AvailabilityCheckLcnViewModel> CREATOR
            = new Creator<AvailabilityCheckLcnViewModel>() {
        @Override
        public AvailabilityCheckLcnViewModel createFromParcel(Parcel source) {
            return new AvailabilityCheckLcnViewModel(source);
        }

        @Override
        public AvailabilityCheckLcnViewModel[] newArray(int size) {
            return new AvailabilityCheckLcnViewModel[size];
        }
    };

    public String getAccountNumber() {
        return AccountNumber;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public ArrayList<AdditionalDataList> getAdditionalDataList() {
        return AdditionalDataList;
    }

    public String getBeginningNumber() {
        return BeginningNumber;
    }

    public String getCurrentState() {
        return CurrentState;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public long getDateEntryStock() {
        return DateEntryStock;
    }

    public String getEndNumber() {
        return EndNumber;
    }

    public String getFormulaNumber() {
        return FormulaNumber;
    }

    public String getFormulaSize() {
        return FormulaSize;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show up here.
     */
    public ArrayList<FormulaStateList> getFormulaStateList() {
        return FormulaStateList;
    }

    public long getLastStateDate() {
        return LastStateDate;
    }

    public String getLotNumber() {
        return LotNumber;
    }

    public String getMailingAddressRef() {
        return MailingAddressRef;
    }

    public Object getNonDestructionMotive() {
        return NonDestructionMotive;
    }

    public String getOldFormulaNumber() {
        return OldFormulaNumber;
    }

    public String getOrderReference() {
        return OrderReference;
    }

    public String getPreservingMotive() {
        return PreservingMotive;
    }

    public String getReceivingBranchId() {
        return ReceivingBranchId;
    }

    public com.b3g.banking.umnia.Models.RecoveredBy getRecoveredBy() {
        return RecoveredBy;
    }

    public String getRejectMotive() {
        return RejectMotive;
    }

    public String getStockType() {
        return StockType;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setAdditionalDataList(ArrayList<AdditionalDataList> additionalDataList) {
        AdditionalDataList = additionalDataList;
    }

    public void setBeginningNumber(String beginningNumber) {
        BeginningNumber = beginningNumber;
    }

    public void setCurrentState(String currentState) {
        CurrentState = currentState;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setDateEntryStock(long dateEntryStock) {
        DateEntryStock = dateEntryStock;
    }

    public void setEndNumber(String endNumber) {
        EndNumber = endNumber;
    }

    public void setFormulaNumber(String formulaNumber) {
        FormulaNumber = formulaNumber;
    }

    public void setFormulaSize(String formulaSize) {
        FormulaSize = formulaSize;
    }

    public void setFormulaStateList(ArrayList<FormulaStateList> formulaStateList) {
        FormulaStateList = formulaStateList;
    }

    public void setLastStateDate(long lastStateDate) {
        LastStateDate = lastStateDate;
    }

    public void setLotNumber(String lotNumber) {
        LotNumber = lotNumber;
    }

    public void setMailingAddressRef(String mailingAddressRef) {
        MailingAddressRef = mailingAddressRef;
    }

    public void setNonDestructionMotive(Object nonDestructionMotive) {
        NonDestructionMotive = nonDestructionMotive;
    }

    public void setOldFormulaNumber(String oldFormulaNumber) {
        OldFormulaNumber = oldFormulaNumber;
    }

    public void setOrderReference(String orderReference) {
        OrderReference = orderReference;
    }

    public void setPreservingMotive(String preservingMotive) {
        PreservingMotive = preservingMotive;
    }

    public void setReceivingBranchId(String receivingBranchId) {
        ReceivingBranchId = receivingBranchId;
    }

    public void setRecoveredBy(com.b3g.banking.umnia.Models.RecoveredBy recoveredBy) {
        RecoveredBy = recoveredBy;
    }

    public void setRejectMotive(String rejectMotive) {
        RejectMotive = rejectMotive;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }
}

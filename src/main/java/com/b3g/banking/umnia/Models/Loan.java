/*
 * Represents one loan as a flat set of strings, doubles and ints plus five typed lists of related
 * records, and serialises all of it into an Android Parcel. writeToParcel writes the nineteen
 * scalar fields and then the five lists in a fixed order, and the Parcel constructor reads them
 * back in exactly that order with matching read calls. LoanViewModel holds Loan objects both in
 * typed lists and as a single object, so any change to this layout changes every parcel that
 * contains a Loan.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Loan implements Parcelable{

    private String LoanId;
    private String Number;
    private String Label;
    /**
     * The amounts are binary doubles, and this class never rounds or validates them; whatever
     * value is set is the value that gets parcelled.
     */
    private double Amount;
    private double AmountRemaining;
    private double AmountUnpaid;
    private String Status;
    private String Text;
    /**
     * Duration and DurationRemaining are plain ints with no range check, so zero or negative
     * values are stored and parcelled as given.
     */
    private int Duration;
    private int DurationRemaining;
    private double AmountTerm;
    /**
     * The dates are kept as unparsed strings; the text passes through the parcel unchanged.
     */
    private String DateAccord;
    private String DateRealization;
    private String DateFirstTerm;
    private String DateEndTerm;
    private String DateNextTerm;
    private double AmountBloking;
    private double AmountRemainingUnlock;
    private String TypeLoan;
    /**
     * With the no-argument constructor these five lists start as null, and a null list stays null
     * through a parcel round trip unless a setter supplies one.
     */
    private ArrayList<UnlockLoan> ListUnlock;
    private ArrayList<LoanGuarante> ListLoanGuarante;
    private ArrayList<LaonUnpaid> ListUnpaid;
    private ArrayList<LoanHistoric> ListLoanHistoric;
    private ArrayList<Document> ListDocument;

    public Loan() {

    }

    /**
     * LoanViewModel passes this CREATOR to createTypedArrayList to rebuild every Loan in its three
     * Loan lists.
     */
    public static final Parcelable.Creator<Loan> CREATOR = new Parcelable.Creator<Loan>() {
        public Loan createFromParcel(Parcel pc) {
            return new Loan(pc);
        }
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The scalar writes follow this type pattern: three strings, three doubles, two strings,
        // two ints, one double, five strings, two doubles, one string. The constructor must follow
        // the same pattern, because reads are positional and one extra or missing call would make
        // every later value come from the wrong position.
        dest.writeString(LoanId);
        dest.writeString(Number);
        dest.writeString(Label);
        dest.writeDouble(Amount);
        dest.writeDouble(AmountRemaining);
        dest.writeDouble(AmountUnpaid);
        dest.writeString(Status);
        dest.writeString(Text);
        dest.writeInt(Duration);
        dest.writeInt(DurationRemaining);
        dest.writeDouble(AmountTerm);
        dest.writeString(DateAccord);
        dest.writeString(DateRealization);
        dest.writeString(DateFirstTerm);
        dest.writeString(DateEndTerm);
        dest.writeString(DateNextTerm);
        dest.writeDouble(AmountBloking);
        dest.writeDouble(AmountRemainingUnlock);
        dest.writeString(TypeLoan);
        // The lists follow the scalars in the order ListUnlock, ListLoanGuarante, ListUnpaid,
        // ListLoanHistoric, ListDocument. Each element's own writeToParcel runs inside these
        // calls, so the element layouts sit nested inside this Loan's layout.
        dest.writeTypedList(ListUnlock);
        dest.writeTypedList(ListLoanGuarante);
        dest.writeTypedList(ListUnpaid);
        dest.writeTypedList(ListLoanHistoric);
        dest.writeTypedList(ListDocument);
    }
    public Loan(Parcel in)
    {
        this.LoanId = in.readString();
        this.Number = in.readString();
        this.Label = in.readString();
        this.Amount = in.readDouble();
        this.AmountRemaining = in.readDouble();
        this.AmountUnpaid = in.readDouble();
        this.Status = in.readString();
        this.Text = in.readString();
        this.Duration = in.readInt();
        this.DurationRemaining = in.readInt();
        this.AmountTerm = in.readDouble();
        this.DateAccord = in.readString();
        this.DateRealization = in.readString();
        this.DateFirstTerm = in.readString();
        this.DateEndTerm = in.readString();
        this.DateNextTerm = in.readString();
        this.AmountBloking = in.readDouble();
        this.AmountRemainingUnlock = in.readDouble();
        this.TypeLoan = in.readString();
        // Each list is rebuilt with the CREATOR of its element class, in the same order as the
        // writes; a wrong CREATOR would parse the bytes with the wrong element layout.
        this.ListUnlock = in.createTypedArrayList(UnlockLoan.CREATOR);
        this.ListLoanGuarante = in.createTypedArrayList(LoanGuarante.CREATOR);
        // ListUnpaid holds LaonUnpaid items, so the CREATOR comes from the class spelled that way.
        this.ListUnpaid = in.createTypedArrayList(LaonUnpaid.CREATOR);
        this.ListLoanHistoric = in.createTypedArrayList(LoanHistoric.CREATOR);
        this.ListDocument = in.createTypedArrayList(Document.CREATOR);

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return Amount;
    }

    public double getAmountBloking() {
        return AmountBloking;
    }

    public double getAmountRemaining() {
        return AmountRemaining;
    }

    public double getAmountRemainingUnlock() {
        return AmountRemainingUnlock;
    }

    public double getAmountTerm() {
        return AmountTerm;
    }

    public double getAmountUnpaid() {
        return AmountUnpaid;
    }

    public String getDateAccord() {
        return DateAccord;
    }

    public String getDateEndTerm() {
        return DateEndTerm;
    }

    public String getDateFirstTerm() {
        return DateFirstTerm;
    }

    public String getDateNextTerm() {
        return DateNextTerm;
    }

    public String getDateRealization() {
        return DateRealization;
    }

    public int getDuration() {
        return Duration;
    }

    public int getDurationRemaining() {
        return DurationRemaining;
    }

    public String getLabel() {
        return Label;
    }

    /**
     * The list getters return the stored list itself, not a copy, so any change a caller makes to
     * it is visible in this Loan and is written on the next parcel.
     */
    public ArrayList<Document> getListDocument() {
        return ListDocument;
    }

    public ArrayList<LoanGuarante> getListLoanGuarante() {
        return ListLoanGuarante;
    }

    public ArrayList<LoanHistoric> getListLoanHistoric() {
        return ListLoanHistoric;
    }

    public ArrayList<UnlockLoan> getListUnlock() {
        return ListUnlock;
    }

    public ArrayList<LaonUnpaid> getListUnpaid() {
        return ListUnpaid;
    }

    public String getLoanId() {
        return LoanId;
    }

    public String getNumber() {
        return Number;
    }

    public String getStatus() {
        return Status;
    }

    public String getText() {
        return Text;
    }

    public String getTypeLoan() {
        return TypeLoan;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountBloking(double amountBloking) {
        AmountBloking = amountBloking;
    }

    public void setAmountRemaining(double amountRemaining) {
        AmountRemaining = amountRemaining;
    }

    public void setAmountRemainingUnlock(double amountRemainingUnlock) {
        AmountRemainingUnlock = amountRemainingUnlock;
    }

    public void setAmountTerm(double amountTerm) {
        AmountTerm = amountTerm;
    }

    public void setAmountUnpaid(double amountUnpaid) {
        AmountUnpaid = amountUnpaid;
    }

    public void setDateAccord(String dateAccord) {
        DateAccord = dateAccord;
    }

    public void setDateEndTerm(String dateEndTerm) {
        DateEndTerm = dateEndTerm;
    }

    public void setDateFirstTerm(String dateFirstTerm) {
        DateFirstTerm = dateFirstTerm;
    }

    public void setDateNextTerm(String dateNextTerm) {
        DateNextTerm = dateNextTerm;
    }

    public void setDateRealization(String dateRealization) {
        DateRealization = dateRealization;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setDurationRemaining(int durationRemaining) {
        DurationRemaining = durationRemaining;
    }

    public void setLabel(String label) {
        Label = label;
    }

    /**
     * The list setters keep the reference they are given. Later changes the caller makes to that
     * list also apply to this Loan.
     */
    public void setListDocument(ArrayList<Document> listDocument) {
        ListDocument = listDocument;
    }

    public void setListLoanGuarante(ArrayList<LoanGuarante> listLoanGuarante) {
        ListLoanGuarante = listLoanGuarante;
    }

    public void setListLoanHistoric(ArrayList<LoanHistoric> listLoanHistoric) {
        ListLoanHistoric = listLoanHistoric;
    }

    public void setListUnlock(ArrayList<UnlockLoan> listUnlock) {
        ListUnlock = listUnlock;
    }

    public void setListUnpaid(ArrayList<LaonUnpaid> listUnpaid) {
        ListUnpaid = listUnpaid;
    }

    public void setLoanId(String loanId) {
        LoanId = loanId;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTypeLoan(String typeLoan) {
        TypeLoan = typeLoan;
    }
}

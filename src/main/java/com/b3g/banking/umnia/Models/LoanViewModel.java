/*
 * Gathers into one Parcelable three lists of Loan, one single Loan, and five lists of the same
 * record types that Loan itself carries. writeToParcel writes the three Loan lists, then
 * LoanObject, then the five record lists, and the Parcel constructor reads them back in that
 * order. No field is derived from another: the five record lists here are separate from the lists
 * inside LoanObject, so setting one does not change the other.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoanViewModel implements Parcelable {
    /**
     * All three of these lists hold Loan. Nothing here controls which loans go into which list, or
     * prevents one Loan from appearing in more than one list.
     */
    private ArrayList<Loan> LoanList;
    private ArrayList<Loan> ImmoLoanList;
    private ArrayList<Loan> ConsoLoanList;
    /**
     * LoanObject is stored separately from the three lists, so it need not be one of their
     * entries.
     */
    private Loan LoanObject;
    private ArrayList<UnlockLoan> ListUnlock;
    private ArrayList<LoanGuarante> ListLoanGuarante;
    private ArrayList<LaonUnpaid> ListUnpaid;
    private ArrayList<LoanHistoric> ListLoanHistoric;
    private ArrayList<Document> ListDocument;

    public LoanViewModel() {

    }

    public static final Creator<LoanViewModel> CREATOR = new Creator<LoanViewModel>() {
        public LoanViewModel createFromParcel(Parcel pc) {
            return new LoanViewModel(pc);
        }

        public LoanViewModel[] newArray(int size) {
            return new LoanViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(LoanList);
        dest.writeTypedList(ImmoLoanList);
        dest.writeTypedList(ConsoLoanList);
        // writeParcelable writes the class name before the Loan's data, whereas writeTypedList
        // assumes the element type. A null LoanObject is written as a null marker and read back as
        // null.
        dest.writeParcelable(LoanObject,flags);
        // These five lists sit after LoanObject in the parcel. They are written independently of
        // the same-typed lists inside LoanObject, so a record that is in both places is serialised
        // twice.
        dest.writeTypedList(ListUnlock);
        dest.writeTypedList(ListLoanGuarante);
        dest.writeTypedList(ListUnpaid);
        dest.writeTypedList(ListLoanHistoric);
        dest.writeTypedList(ListDocument);
    }
    public LoanViewModel(Parcel in)
    {
        // All three Loan lists are read with Loan.CREATOR, so only their position tells them
        // apart; swapping two of the writes would swap the lists with no error.
        this.LoanList = in.createTypedArrayList(Loan.CREATOR);
        this.ImmoLoanList = in.createTypedArrayList(Loan.CREATOR);
        this.ConsoLoanList = in.createTypedArrayList(Loan.CREATOR);
        // Loan's class loader is passed so that readParcelable can resolve the class name written
        // by writeParcelable and then build the object through Loan.CREATOR.
        this.LoanObject = in.readParcelable(Loan.class.getClassLoader());
        this.ListUnlock = in.createTypedArrayList(UnlockLoan.CREATOR);
        this.ListLoanGuarante = in.createTypedArrayList(LoanGuarante.CREATOR);
        this.ListUnpaid = in.createTypedArrayList(LaonUnpaid.CREATOR);
        this.ListLoanHistoric = in.createTypedArrayList(LoanHistoric.CREATOR);
        this.ListDocument = in.createTypedArrayList(Document.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Loan> getConsoLoanList() {
        return ConsoLoanList;
    }

    public ArrayList<Loan> getImmoLoanList() {
        return ImmoLoanList;
    }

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

    public ArrayList<Loan> getLoanList() {
        return LoanList;
    }

    public Loan getLoanObject() {
        return LoanObject;
    }

    public void setConsoLoanList(ArrayList<Loan> consoLoanList) {
        ConsoLoanList = consoLoanList;
    }

    public void setImmoLoanList(ArrayList<Loan> immoLoanList) {
        ImmoLoanList = immoLoanList;
    }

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

    public void setLoanList(ArrayList<Loan> loanList) {
        LoanList = loanList;
    }

    public void setLoanObject(Loan loanObject) {
        LoanObject = loanObject;
    }
}

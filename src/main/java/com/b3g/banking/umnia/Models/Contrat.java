/*
 * Groups a contract's string attributes with a list of Sitex entries and one nested
 * ContractDetails, and makes the whole tree Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in one shared order, and they hand the nested objects to their own parcel code
 * and CREATOR. An instance is either rebuilt from a Parcel or created empty and filled through
 * setters. The getters return the stored list and details object themselves rather than copies.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Contrat implements Parcelable {
    private String ContratNumber;
    private String AccountSupport;
    private String OffreName;
    private String OffreReference;
    private String ProductName;
    private String CodeProduit;
    private String TypeContract;
    private String CommercialProductCode;
    private String CourierIsPersonalized;
    private String TypeIntervention;
    /**
     * Can stay null if no setter or parcel has filled it; the parcel code writes and reads a null
     * list back as null.
     */
    private ArrayList<Sitex> SitexList;
    private ContractDetails ContractDetails;


    public static final Creator<Contrat> CREATOR = new Creator<Contrat>() {
        @Override
        public Contrat createFromParcel(Parcel in) {
            return new Contrat(in);
        }

        @Override
        public Contrat[] newArray(int size) {
            return new Contrat[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order: CommercialProductCode and
        // CourierIsPersonalized come before TypeContract, the list and details follow, and
        // TypeIntervention is last. The constructor reads in this same order, so any field added
        // must go into both methods at the same position.
        dest.writeString(ContratNumber);
        dest.writeString(AccountSupport);
        dest.writeString(OffreName);
        dest.writeString(OffreReference);
        dest.writeString(ProductName);
        dest.writeString(CodeProduit);
        dest.writeString(CommercialProductCode);
        dest.writeString(CourierIsPersonalized);
        dest.writeString(TypeContract);
        // writeTypedList writes the element count and then each Sitex through its own
        // writeToParcel; a null list is written as a count of -1.
        dest.writeTypedList(SitexList);
        // Writes the class name followed by the object's contents, so the reading side can rebuild
        // the exact type; a null value is also written and comes back as null.
        dest.writeParcelable(ContractDetails, flags);
        dest.writeString(TypeIntervention);
    }

    public Contrat(Parcel in) {
        ContratNumber = in.readString();
        AccountSupport = in.readString();
        OffreName = in.readString();
        OffreReference = in.readString();
        ProductName = in.readString();
        CodeProduit = in.readString();
        CommercialProductCode = in.readString();
        CourierIsPersonalized = in.readString();
        TypeContract = in.readString();
        // Rebuilds each Sitex with Sitex.CREATOR; a stored count of -1 gives a null list, not an
        // empty one.
        SitexList = in.createTypedArrayList(Sitex.CREATOR);
        // readParcelable needs a class loader that can find ContractDetails in order to resolve
        // the class name written at 119.
        ContractDetails = in.readParcelable(ContractDetails.class.getClassLoader());
        TypeIntervention = in.readString();
    }

    public Contrat() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountSupport() {
        return AccountSupport;
    }

    public String getCodeProduit() {
        return CodeProduit;
    }

    public String getCommercialProductCode() {
        return CommercialProductCode;
    }

    public com.b3g.banking.umnia.Models.ContractDetails getContractDetails() {
        return ContractDetails;
    }

    public String getContratNumber() {
        return ContratNumber;
    }

    public String getCourierIsPersonalized() {
        return CourierIsPersonalized;
    }

    public String getOffreName() {
        return OffreName;
    }

    public String getOffreReference() {
        return OffreReference;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * Callers get the live list, so adding to or removing from it changes this contract.
     */
    public ArrayList<Sitex> getSitexList() {
        return SitexList;
    }

    public String getTypeContract() {
        return TypeContract;
    }

    public String getTypeIntervention() {
        return TypeIntervention;
    }

    public void setAccountSupport(String accountSupport) {
        AccountSupport = accountSupport;
    }

    public void setCodeProduit(String codeProduit) {
        CodeProduit = codeProduit;
    }

    public void setCommercialProductCode(String commercialProductCode) {
        CommercialProductCode = commercialProductCode;
    }

    public void setContractDetails(com.b3g.banking.umnia.Models.ContractDetails contractDetails) {
        ContractDetails = contractDetails;
    }

    public void setContratNumber(String contratNumber) {
        ContratNumber = contratNumber;
    }

    public void setCourierIsPersonalized(String courierIsPersonalized) {
        CourierIsPersonalized = courierIsPersonalized;
    }

    public void setOffreName(String offreName) {
        OffreName = offreName;
    }

    public void setOffreReference(String offreReference) {
        OffreReference = offreReference;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setSitexList(ArrayList<Sitex> sitexList) {
        SitexList = sitexList;
    }

    public void setTypeContract(String typeContract) {
        TypeContract = typeContract;
    }

    public void setTypeIntervention(String typeIntervention) {
        TypeIntervention = typeIntervention;
    }
}

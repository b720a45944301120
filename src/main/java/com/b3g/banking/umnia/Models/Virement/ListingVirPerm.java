/*
 * Holds one listed entry as nine String fields and makes it Parcelable, so a whole list can travel
 * inside B3GResponseListListingVirPerm. Amounts and dates stay as the text received, with no
 * parsing or checking here. The only constructor rebuilds an instance from a Parcel, reading the
 * nine strings in exactly the order writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models.Virement;

import android.os.Parcel;
import android.os.Parcelable;

public class ListingVirPerm implements Parcelable
{
    private String IdTrans;
    private String NomBenif;
    private String BankName;
    private String RibBenif;
    private String Amount;
    private String DateDebut;
    private String DateFin;
    private String Frequency;
    private String Prochainedate;



    /**
     * Reads the fields in the same sequence as writeToParcel, from IdTrans through Prochainedate.
     * Reordering either side alone would shift every later value into the wrong field; for
     * example, BankName would receive NomBenif's text.
     */
    public ListingVirPerm(Parcel in)
    {
        IdTrans = in.readString();
        NomBenif = in.readString();
        BankName = in.readString();
        RibBenif = in.readString();
        Amount = in.readString();
        DateDebut = in.readString();
        DateFin = in.readString();
        Frequency = in.readString();
        Prochainedate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IdTrans);
        dest.writeString(NomBenif);
        dest.writeString(BankName);
        dest.writeString(RibBenif);
        dest.writeString(Amount);
        dest.writeString(DateDebut);
        dest.writeString(DateFin);
        dest.writeString(Frequency);
        dest.writeString(Prochainedate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * B3GResponseListListingVirPerm passes this to createTypedArrayList to rebuild each element.
     * newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<ListingVirPerm> CREATOR = new Creator<ListingVirPerm>()
    {
        @Override
        public ListingVirPerm createFromParcel(Parcel in)
        {
            return new ListingVirPerm(in);
        }

        @Override
        public ListingVirPerm[] newArray(int size) {
            return new ListingVirPerm[size];
        }
    };

    /**
     * Amount is returned as the raw string, so callers that need a number must parse it
     * themselves.
     */
    public String getAmount()
    {
        return Amount;
    }

    public String getBankName()
    {
        return BankName;
    }

    public String getDateDebut()
    {
        return DateDebut;
    }

    public String getDateFin() {
        return DateFin;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getIdTrans() {
        return IdTrans;
    }

    public String getNomBenif()
    {
        return NomBenif;
    }

    public String getProchainedate()
    {
        return Prochainedate;
    }

    public String getRibBenif() {
        return RibBenif;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setDateDebut(String dateDebut) {
        DateDebut = dateDebut;
    }

    public void setDateFin(String dateFin) {
        DateFin = dateFin;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setIdTrans(String idTrans) {
        IdTrans = idTrans;
    }

    public void setNomBenif(String nomBenif) {
        NomBenif = nomBenif;
    }

    public void setRibBenif(String ribBenif) {
        RibBenif = ribBenif;
    }
}

/*
 * Describes one unpaid cheque entry, apparently sent internally. All twelve members are strings,
 * including the amount, the issue date and both cheque images. writeToParcel and the Parcel
 * constructor handle the fields in declaration order, and ChequeImpayeeIntEnvVM parcels lists of
 * these entries through the CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChequeImpayeeIntEnv implements Parcelable {
    public ChequeImpayeeIntEnv() {
    }

    private String ID;
    private String Compteremettant;
    private String Numerodecheque;
    private String RIB;
    /**
     * Montant is a String here, unlike the double Amount in CheckLcnSent and CheckLcnReceived. Any
     * arithmetic needs an explicit parse by the caller.
     */
    private String Montant;
    private String Dateemission;
    private String ConformeON;
    private String MotifConf;
    private String Statut;
    private String Motifrej;
    /**
     * Both image fields are plain strings and are parcelled as they are, so their length adds
     * directly to the parcel size.
     */
    private String ImgRect;
    private String ImgVerso;


    /**
     * ChequeImpayeeIntEnvVM passes this creator to createTypedArrayList to rebuild its element
     * list.
     */
    public static final Creator<ChequeImpayeeIntEnv> CREATOR = new Creator<ChequeImpayeeIntEnv>() {
        @Override
        public ChequeImpayeeIntEnv createFromParcel(Parcel in) {
            return new ChequeImpayeeIntEnv(in);
        }

        @Override
        public ChequeImpayeeIntEnv[] newArray(int size) {
            return new ChequeImpayeeIntEnv[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCompteremettant() {
        return Compteremettant;
    }

    public void setCompteremettant(String compteremettant) {
        Compteremettant = compteremettant;
    }

    public String getNumerodecheque() {
        return Numerodecheque;
    }

    public void setNumerodecheque(String numerodecheque) {
        Numerodecheque = numerodecheque;
    }

    public String getRIB() {
        return RIB;
    }

    public void setRIB(String RIB) {
        this.RIB = RIB;
    }

    public String getMontant() {
        return Montant;
    }

    public void setMontant(String montant) {
        Montant = montant;
    }

    public String getDateemission() {
        return Dateemission;
    }

    public void setDateemission(String dateemission) {
        Dateemission = dateemission;
    }

    public String getConformeON() {
        return ConformeON;
    }

    public void setConformeON(String conformeON) {
        ConformeON = conformeON;
    }

    public String getMotifConf() {
        return MotifConf;
    }

    public void setMotifConf(String motifConf) {
        MotifConf = motifConf;
    }

    public String getStatut() {
        return Statut;
    }

    public void setStatut(String statut) {
        Statut = statut;
    }

    public String getMotifrej() {
        return Motifrej;
    }

    public void setMotifrej(String motifrej) {
        Motifrej = motifrej;
    }

    public String getImgRect() {
        return ImgRect;
    }

    public void setImgRect(String imgRect) {
        ImgRect = imgRect;
    }

    public String getImgVerso() {
        return ImgVerso;
    }

    public void setImgVerso(String imgVerso) {
        ImgVerso = imgVerso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in declaration order, ID first and ImgVerso last. The Parcel
        // constructor reads them back in that same order.
        parcel.writeString(ID);
        parcel.writeString(Compteremettant);
        parcel.writeString(Numerodecheque);
        parcel.writeString(RIB);
        parcel.writeString(Montant);
        parcel.writeString(Dateemission);
        parcel.writeString(ConformeON);
        parcel.writeString(MotifConf);
        parcel.writeString(Statut);
        parcel.writeString(Motifrej);
        parcel.writeString(ImgRect);
        parcel.writeString(ImgVerso);
    }

    /**
     * Every read is readString, so a reordering would not throw. It would silently put values into
     * the wrong fields.
     */
    public ChequeImpayeeIntEnv(Parcel in) {
        ID = in.readString();
        Compteremettant = in.readString();
        Numerodecheque = in.readString();
        RIB = in.readString();
        Montant = in.readString();
        Dateemission = in.readString();
        ConformeON = in.readString();
        MotifConf = in.readString();
        Statut = in.readString();
        Motifrej = in.readString();
        ImgRect = in.readString();
        ImgVerso = in.readString();
    }
}

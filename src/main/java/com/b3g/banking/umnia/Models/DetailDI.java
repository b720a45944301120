/*
 * Holds one row of DetailDI figures and makes it Parcelable so a DIModel can carry a list of these
 * rows. Mois and annee are primitive ints, the middle six values are strings, and montant_investi
 * is a primitive double. writeToParcel and the Parcel constructor use the same order: both ints,
 * then the strings, then the double.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailDI implements Parcelable {

    /**
     * Primitive ints default to 0, so an empty-constructed row reports month 0 and year 0 until
     * the setters run.
     */
    private int Mois;
    private int annee;
    private String invstdays;
    private String rendement_mensuel;
    private String part_benificaire;
    private String taux_rendement;
    private String endDate;
    private String startDate;
    /**
     * Unlike MontantInvest in DIModel, this is a primitive double, so it cannot be null and is
     * written with no presence byte; it defaults to 0.0.
     */
    private double montant_investi;

    public static final Creator<DetailDI> CREATOR = new Creator<DetailDI>() {
        @Override
        public DetailDI createFromParcel(Parcel in) {
            return new DetailDI(in);
        }

        @Override
        public DetailDI[] newArray(int size) {
            return new DetailDI[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is fixed: two ints, six strings, then the double. The constructor reads in exactly
        // this sequence, because the parcel carries no field names.
        dest.writeInt(Mois);
        dest.writeInt(annee);
        dest.writeString(invstdays);
        dest.writeString(rendement_mensuel);
        dest.writeString(part_benificaire);
        dest.writeString(taux_rendement);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeDouble(montant_investi);
    }

    /**
     * Mirrors writeToParcel step for step; adding a field means adding it at the same position in
     * both methods.
     */
    public DetailDI(Parcel in) {
        Mois = in.readInt();
        annee = in.readInt();
        invstdays = in.readString();
        rendement_mensuel = in.readString();
        part_benificaire = in.readString();
        taux_rendement = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        montant_investi = in.readDouble();
    }

    public DetailDI() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAnnee() {
        return annee;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getInvstdays() {
        return invstdays;
    }

    public int getMois() {
        return Mois;
    }

    public double getMontant_investi() {
        return montant_investi;
    }

    public String getPart_benificaire() {
        return part_benificaire;
    }

    public String getRendement_mensuel() {
        return rendement_mensuel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTaux_rendement() {
        return taux_rendement;
    }

    public void setAnnee(int annee) {
        this.annee = annee;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInvstdays(String invstdays) {
        this.invstdays = invstdays;
    }

    public void setMois(int mois) {
        Mois = mois;
    }

    public void setMontant_investi(double montant_investi) {
        this.montant_investi = montant_investi;
    }

    public void setPart_benificaire(String part_benificaire) {
        this.part_benificaire = part_benificaire;
    }

    public void setRendement_mensuel(String rendement_mensuel) {
        this.rendement_mensuel = rendement_mensuel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTaux_rendement(String taux_rendement) {
        this.taux_rendement = taux_rendement;
    }
}

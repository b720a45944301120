/*
 * Holds one investment contract, with its dates, rate and invested amount, plus a list of DetailDI
 * rows, and makes it Parcelable. The amount is a nullable Double, so the parcel code writes a
 * presence byte before it. The list is handed to DetailDI's own parcel code. Instances come from
 * the seven-argument constructor, from a Parcel, or empty and filled by setters.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DIModel implements Parcelable {

    private String NumContrat;
    private String Formule;
    private String endDate;
    private String Tauxderendement;
    /**
     * A boxed Double rather than a primitive, so it can be null; the parcel code at 415 and 431
     * keeps that null distinct from 0.0.
     */
    private Double  MontantInvest;
    private String Cledepartageduclient;
    private String CledepartageduMUDARIB;
    private String startDate;
    private String statute;
    /**
     * Only set through setDetails or the Parcel constructor; the seven-argument constructor leaves
     * it null.
     */
    private ArrayList<DetailDI> details;

    public static final Creator<DIModel> CREATOR = new Creator<DIModel>() {
        @Override
        public DIModel createFromParcel(Parcel in) {
            return new DIModel(in);
        }

        @Override
        public DIModel[] newArray(int size) {
            return new DIModel[size];
        }
    };

    /**
     * Fills seven fields; details and the two Cle... fields keep their null defaults until their
     * setters run.
     */
    public DIModel(String numContrat, String formule, String endDate, String tauxDeRendement, Double montantInvest, String startDate, String statute) {
        NumContrat = numContrat;
        Formule = formule;
        this.endDate = endDate;
        Tauxderendement = tauxDeRendement;
        MontantInvest = montantInvest;
        this.startDate = startDate;
        this.statute = statute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NumContrat);
        dest.writeString(Formule);
        dest.writeString(endDate);
        dest.writeString(Tauxderendement);
        // A single flag byte records whether a value follows. For example, null writes only the
        // byte 0, while 1500.0 writes the byte 1 and then the double 1500.0.
        if (MontantInvest == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(MontantInvest);
        }
        dest.writeString(startDate);
        dest.writeString(statute);
        // Writes the element count and then each DetailDI; a null list is written as -1.
        dest.writeTypedList(details);
    }

    public DIModel(Parcel in) {
        NumContrat = in.readString();
        Formule = in.readString();
        endDate = in.readString();
        Tauxderendement = in.readString();
        // Reads the flag byte from 415 first. It reads a double only when the flag is non-zero, so
        // a null amount never consumes a double from the parcel.
        if (in.readByte() == 0) {
            MontantInvest = null;
        } else {
            MontantInvest = in.readDouble();
        }
        startDate = in.readString();
        statute = in.readString();
        // Uses DetailDI.CREATOR to rebuild each row; a stored -1 gives a null list.
        details = in.createTypedArrayList(DetailDI.CREATOR);
    }

    public DIModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCledepartageduMUDARIB() {
        return CledepartageduMUDARIB;
    }

    public String getCledepartageduclient() {
        return Cledepartageduclient;
    }

    public ArrayList<DetailDI> getDetails() {
        return details;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFormule() {
        return Formule;
    }

    public Double getMontantInvest() {
        return MontantInvest;
    }

    public String getNumContrat() {
        return NumContrat;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatute() {
        return statute;
    }

    public String getTauxderendement() {
        return Tauxderendement;
    }

    public void setCledepartageduMUDARIB(String cledepartageduMUDARIB) {
        CledepartageduMUDARIB = cledepartageduMUDARIB;
    }

    public void setCledepartageduclient(String cledepartageduclient) {
        Cledepartageduclient = cledepartageduclient;
    }

    public void setDetails(ArrayList<DetailDI> details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFormule(String formule) {
        Formule = formule;
    }

    public void setMontantInvest(Double montantInvest) {
        MontantInvest = montantInvest;
    }

    public void setNumContrat(String numContrat) {
        NumContrat = numContrat;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatute(String statute) {
        this.statute = statute;
    }

    public void setTauxderendement(String tauxderendement) {
        Tauxderendement = tauxderendement;
    }
}

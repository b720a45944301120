/*
 * Collects five string inputs (carburant_type, matricule_num, Periode_annee, puissance_fiscale and
 * ChannelId) and makes them Parcelable so they can pass between Android components. The five
 * strings are written and read in one fixed order. ChannelId is the only field with a default; the
 * others stay null until set.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class VignetteData implements Parcelable {
    private String carburant_type ;
    private String matricule_num ;
    private String Periode_annee ;
    private String puissance_fiscale ;
    /**
     * The "M" default holds only for objects made with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    private String ChannelId="M" ;

    public VignetteData(){

    }

    /**
     * The order matches writeToParcel exactly; since all five fields are strings, swapping two
     * reads would silently swap their values with no type check to catch it.
     */
    public VignetteData(Parcel in) {
        carburant_type = in.readString();
        matricule_num = in.readString();
        Periode_annee = in.readString();
        puissance_fiscale = in.readString();
        ChannelId = in.readString();
    }

    public static final Creator<VignetteData> CREATOR = new Creator<VignetteData>() {
        @Override
        public VignetteData createFromParcel(Parcel in) {
            return new VignetteData(in);
        }

        @Override
        public VignetteData[] newArray(int size) {
            return new VignetteData[size];
        }
    };

    public String getCarburant_type() {
        return carburant_type;
    }

    public void setCarburant_type(String carburant_type) {
        this.carburant_type = carburant_type;
    }

    public String getMatricule_num() {
        return matricule_num;
    }

    public void setMatricule_num(String matricule_num) {
        this.matricule_num = matricule_num;
    }

    public String getPeriode_annee() {
        return Periode_annee;
    }

    public void setPeriode_annee(String periode_annee) {
        Periode_annee = periode_annee;
    }

    public String getPuissance_fiscale() {
        return puissance_fiscale;
    }

    public void setPuissance_fiscale(String puissance_fiscale) {
        this.puissance_fiscale = puissance_fiscale;
    }

    public String getChannelId() {
        return ChannelId;
    }

    /**
     * Accepts null, which replaces the "M" default and is then parcelled as null.
     */
    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ChannelId is written last, so the Parcel constructor reads it last too.
        dest.writeString(carburant_type);
        dest.writeString(matricule_num);
        dest.writeString(Periode_annee);
        dest.writeString(puissance_fiscale);
        dest.writeString(ChannelId);
    }
}

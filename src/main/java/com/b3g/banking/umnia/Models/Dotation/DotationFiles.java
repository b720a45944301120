/*
 * Carries six string fields whose names end in _BASE64, and no other data, as an Android
 * Parcelable. writeToParcel sends the fields in declaration order and the Parcel constructor reads
 * them back in that same order; that shared order is the only link between the two. The no-arg
 * constructor leaves every field null until its setter is called.
 */
package com.b3g.banking.umnia.Models.Dotation;

import android.os.Parcel;
import android.os.Parcelable;

public class DotationFiles implements Parcelable {

    private String cinRecto_BASE64;
    private String cinVerso_BASE64 ;
    private String passportRecto_BASE64 ;

    private String titreSejour_BASE64;
    private String ocAutorisation_BASE64 ;
    private String recépisseDemandeDotation_BASE64 ;



    public DotationFiles() {
    }

    /**
     * Android uses this public static CREATOR to rebuild the object, and it passes each parcel to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DotationFiles> CREATOR = new Parcelable.Creator<DotationFiles>() {
        public DotationFiles createFromParcel(Parcel in) {
            return new DotationFiles(in);
        }

        public DotationFiles[] newArray(int size) {
            return new DotationFiles[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        // The write order must match the reads in the Parcel constructor one for one. If a field
        // is inserted in only one of them, every later field shifts, and ocAutorisation_BASE64,
        // for example, would receive the value meant for the slot after it.
        p.writeString(cinRecto_BASE64);
        p.writeString(cinVerso_BASE64);
        p.writeString(passportRecto_BASE64);
        p.writeString(titreSejour_BASE64);
        p.writeString(ocAutorisation_BASE64);
        p.writeString(recépisseDemandeDotation_BASE64);


    }

    public DotationFiles(Parcel p) {
        // Null fields that were written come back as null, so a partly filled object survives the
        // round trip unchanged.
        cinRecto_BASE64 = p.readString();
        cinVerso_BASE64 = p.readString();
        passportRecto_BASE64 = p.readString();
        titreSejour_BASE64 = p.readString();
        ocAutorisation_BASE64 = p.readString();
        recépisseDemandeDotation_BASE64 = p.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters below are plain field access with no checks, so null and empty
     * strings pass through untouched.
     */
    public String getCinRecto_BASE64() {
        return cinRecto_BASE64;
    }

    public String getCinVerso_BASE64() {
        return cinVerso_BASE64;
    }

    public String getOcAutorisation_BASE64() {
        return ocAutorisation_BASE64;
    }

    public String getPassportRecto_BASE64() {
        return passportRecto_BASE64;
    }

    public String getRecépisseDemandeDotation_BASE64() {
        return recépisseDemandeDotation_BASE64;
    }

    public String getTitreSejour_BASE64() {
        return titreSejour_BASE64;
    }

    public void setCinRecto_BASE64(String cinRecto_BASE64) {
        this.cinRecto_BASE64 = cinRecto_BASE64;
    }

    public void setCinVerso_BASE64(String cinVerso_BASE64) {
        this.cinVerso_BASE64 = cinVerso_BASE64;
    }

    public void setOcAutorisation_BASE64(String ocAutorisation_BASE64) {
        this.ocAutorisation_BASE64 = ocAutorisation_BASE64;
    }

    public void setPassportRecto_BASE64(String passportRecto_BASE64) {
        this.passportRecto_BASE64 = passportRecto_BASE64;
    }

    public void setRecépisseDemandeDotation_BASE64(String recépisseDemandeDotation_BASE64) {
        this.recépisseDemandeDotation_BASE64 = recépisseDemandeDotation_BASE64;
    }

    public void setTitreSejour_BASE64(String titreSejour_BASE64) {
        this.titreSejour_BASE64 = titreSejour_BASE64;
    }
}

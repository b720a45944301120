/*
 * Holds three _BASE64 string fields as a small Parcelable, filled through the three-argument
 * constructor, the setters or a Parcel. writeToParcel and the Parcel constructor handle the three
 * strings in the same order: recto, verso, then passport.
 */
package com.b3g.banking.umnia.Models.Dotation;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyFile implements Parcelable {
    private String cinRecto_BASE64;
    private String cinVerso_BASE64 ;
    private String passportRecto_BASE64 ;



    public FamilyFile() {
    }

    /**
     * Arguments map to fields by position. All three are Strings, so the compiler cannot catch a
     * swapped order, and each value would be stored under the wrong name.
     */
    public FamilyFile(String cinRecto_BASE64, String cinVerso_BASE64, String passportRecto_BASE64) {
        this.cinRecto_BASE64 = cinRecto_BASE64;
        this.cinVerso_BASE64 = cinVerso_BASE64;
        this.passportRecto_BASE64 = passportRecto_BASE64;


    }

    public static final Parcelable.Creator<FamilyFile> CREATOR = new Parcelable.Creator<FamilyFile>() {
        public FamilyFile createFromParcel(Parcel in) {
            return new FamilyFile(in);
        }

        public FamilyFile[] newArray(int size) {
            return new FamilyFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        // Null strings are allowed and come back as null from readString in the Parcel
        // constructor.
        p.writeString(cinRecto_BASE64);
        p.writeString(cinVerso_BASE64);
        p.writeString(passportRecto_BASE64);

    }

    public FamilyFile(Parcel p) {
        cinRecto_BASE64 = p.readString();
        cinVerso_BASE64 = p.readString();
        passportRecto_BASE64 = p.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCinRecto_BASE64() {
        return cinRecto_BASE64;
    }

    public String getCinVerso_BASE64() {
        return cinVerso_BASE64;
    }

    public String getPassportRecto_BASE64() {
        return passportRecto_BASE64;
    }

    public void setCinRecto_BASE64(String cinRecto_BASE64) {
        this.cinRecto_BASE64 = cinRecto_BASE64;
    }

    public void setCinVerso_BASE64(String cinVerso_BASE64) {
        this.cinVerso_BASE64 = cinVerso_BASE64;
    }

    public void setPassportRecto_BASE64(String passportRecto_BASE64) {
        this.passportRecto_BASE64 = passportRecto_BASE64;
    }
}

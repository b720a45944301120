/*
 * Describes one family member record (an id, identity strings, an int type, three _BASE64 file
 * strings, two date strings, and deleted and activated flags) that can be passed as an Android
 * Parcelable. The three constructors fill different subsets of fields, and any field left unfilled
 * keeps its Java default of 0, null or false. writeToParcel and the Parcel constructor share one
 * field order, with the two booleans carried as single bytes at the end. DotationRequest nests
 * this type and rebuilds it through CREATOR.
 */
package com.b3g.banking.umnia.Models.Dotation;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyMermber implements Parcelable {

    private int id;
    private String tierId ;
    private String firstName ;
    private String lastName ;
    private String alias;
    private String anniversaryDate;
    private String numPasseport ;
    private String numCIN ;
    private int type;

    private String cinRecto_BASE64;
    private String cinVerso_BASE64 ;
    private String passportRecto_BASE64 ;

    private String creationDate;
    private String updatedDate ;
    /**
     * Both flags default to false and are set only through the setters or the parcel, since no
     * constructor takes them.
     */
    private boolean deleted;
    private boolean activated;

    public FamilyMermber() {
    }

    /**
     * Sets only id, leaving every other field null, 0 or false. An object built this way parcels
     * as the id followed by null strings, a 0 type and two false flags.
     */
    public FamilyMermber(int id) {
        this.id = id ;
    }

    /**
     * Leaves id, alias, creationDate, updatedDate, deleted and activated at their defaults, so a
     * member built here has id 0 until setId is called.
     */
    public FamilyMermber(String tierId, String firstName, String lastName, String anniversaryDate, String numPasseport, String numCIN, int type, String cinRecto_BASE64, String cinVerso_BASE64, String passportRecto_BASE64) {
        this.tierId = tierId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.anniversaryDate = anniversaryDate;
        this.numPasseport = numPasseport;
        this.numCIN = numCIN;
        this.type = type;
        this.cinRecto_BASE64 = cinRecto_BASE64;
        this.cinVerso_BASE64 = cinVerso_BASE64;
        this.passportRecto_BASE64 = passportRecto_BASE64;

    }

    public static final Parcelable.Creator<FamilyMermber> CREATOR = new Parcelable.Creator<FamilyMermber>() {
        public FamilyMermber createFromParcel(Parcel in) {
            return new FamilyMermber(in);
        }

        public FamilyMermber[] newArray(int size) {
            return new FamilyMermber[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        // This method must stay in step with the Parcel constructor field for field; in both, type
        // sits between numCIN and cinRecto_BASE64.
        p.writeInt(id);
        p.writeString(tierId);
        p.writeString(firstName);
        p.writeString(lastName);
        p.writeString(alias);
        p.writeString(anniversaryDate);
        p.writeString(numPasseport);
        p.writeString(numCIN);
        p.writeInt(type);
        p.writeString(cinRecto_BASE64);
        p.writeString(cinVerso_BASE64);
        p.writeString(passportRecto_BASE64);
        p.writeString(creationDate);
        p.writeString(updatedDate);
        // Each boolean goes out as one byte, 1 for true and 0 for false, so deleted=true with
        // activated=false writes 1 then 0.
        p.writeByte((byte) (deleted ? 1 : 0));
        p.writeByte((byte) (activated ? 1 : 0));

    }

    public FamilyMermber(Parcel p) {
        id = p.readInt();
        tierId= p.readString();
        firstName = p.readString();
        lastName = p.readString();
        alias = p.readString();
        anniversaryDate = p.readString();
        numPasseport = p.readString();
        numCIN = p.readString();
        type = p.readInt();
        cinRecto_BASE64 = p.readString();
        cinVerso_BASE64 = p.readString();
        passportRecto_BASE64 = p.readString();
        creationDate = p.readString();
        updatedDate = p.readString();
        // Any nonzero byte reads as true, so the bytes 1 and 0 written above restore deleted=true
        // and activated=false.
        deleted = p.readByte() != 0;
        activated = p.readByte() != 0;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors below expose fields directly. The booleans use is-prefixed getters, and no
     * setter validates its input.
     */
    public String getAlias() {
        return alias;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public String getCinRecto_BASE64() {
        return cinRecto_BASE64;
    }

    public String getCinVerso_BASE64() {
        return cinVerso_BASE64;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNumCIN() {
        return numCIN;
    }

    public String getNumPasseport() {
        return numPasseport;
    }

    public String getPassportRecto_BASE64() {
        return passportRecto_BASE64;
    }

    public String getTierId() {
        return tierId;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public void setCinRecto_BASE64(String cinRecto_BASE64) {
        this.cinRecto_BASE64 = cinRecto_BASE64;
    }

    public void setCinVerso_BASE64(String cinVerso_BASE64) {
        this.cinVerso_BASE64 = cinVerso_BASE64;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * For a member made with the no-arg or ten-argument constructor, setId is the only way to give
     * it an id, apart from reading one from a parcel.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumCIN(String numCIN) {
        this.numCIN = numCIN;
    }

    public void setNumPasseport(String numPasseport) {
        this.numPasseport = numPasseport;
    }

    public void setPassportRecto_BASE64(String passportRecto_BASE64) {
        this.passportRecto_BASE64 = passportRecto_BASE64;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}

/*
 * Gathers identity strings, a card string, an amount, six _BASE64 file strings, integer status and
 * type codes, two date strings and one nested FamilyMermber into a single Parcelable.
 * writeToParcel lays these out in a fixed sequence (an int, strings, a double, strings, two ints,
 * strings, then the nested object), and the Parcel constructor reads the same sequence back. The
 * nested member goes out with writeParcelable and comes back through its class loader, so the
 * whole request, including the chosen member, crosses a Parcel in one piece. Dates are kept as
 * strings, and nothing here parses or checks them.
 */
package com.b3g.banking.umnia.Models.Dotation;

import android.os.Parcel;
import android.os.Parcelable;

public class DotationRequest implements Parcelable {
    private int id ;
    private String tierId ;
    private String firstName ;
    private String lastName ;
    private String phoneNumber;
    private String numCard ;
    /**
     * Stored as a double and carried with writeDouble and readDouble, so the exact binary value
     * survives the parcel. An object from the no-arg constructor holds 0.0.
     */
    private double dotationAmount ;
    private String cinRecto_BASE64;
    private String cinVerso_BASE64 ;
    private String passportRecto_BASE64 ;

    private String titreSejour_BASE64;
    private String ocAutorisation_BASE64 ;
    private String recépisseDemandeDotation_BASE64 ;

    /**
     * status and type are plain int codes with no range check, so any int is stored and carried.
     * An unset object holds 0 for both.
     */
    private int status;
    private int type;

    private String creationDate;
    private String updatedDate ;

    /**
     * May be null: writeParcelable writes a null marker for a null member, and readParcelable then
     * returns null.
     */
    private FamilyMermber selectedMemeber ;

    public DotationRequest() {
    }

    public static final Parcelable.Creator<DotationRequest> CREATOR = new Parcelable.Creator<DotationRequest>() {
        public DotationRequest createFromParcel(Parcel in) {
            return new DotationRequest(in);
        }

        public DotationRequest[] newArray(int size) {
            return new DotationRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        // Because the types are mixed, order matters even more. If the double or an int moved
        // relative to the strings, the reads would treat bytes of one type as another, which is
        // worse than two string values trading places.
        p.writeInt(id);
        p.writeString(tierId);
        p.writeString(firstName);
        p.writeString(lastName);
        p.writeString(phoneNumber);
        p.writeString(numCard);
        p.writeDouble(dotationAmount);
        p.writeString(cinRecto_BASE64);
        p.writeString(cinVerso_BASE64);
        p.writeString(passportRecto_BASE64);
        p.writeString(titreSejour_BASE64);
        p.writeString(ocAutorisation_BASE64);
        p.writeString(recépisseDemandeDotation_BASE64);
        p.writeInt(status);
        p.writeInt(type);
        p.writeString(creationDate);
        p.writeString(updatedDate);
        // The arg1 flags are passed on to the nested member, so its own writeToParcel sees the
        // same flags.
        p.writeParcelable(selectedMemeber, arg1);

    }

    public DotationRequest(Parcel p) {
        id = p.readInt();
        tierId = p.readString();
        firstName = p.readString();
        lastName= p.readString();
        phoneNumber = p.readString();
        numCard= p.readString();
        dotationAmount= p.readDouble();
        cinRecto_BASE64= p.readString();
        cinVerso_BASE64= p.readString();
        passportRecto_BASE64= p.readString();
        titreSejour_BASE64= p.readString();
        ocAutorisation_BASE64= p.readString();
        recépisseDemandeDotation_BASE64= p.readString();

        status= p.readInt();
        type= p.readInt();
        creationDate= p.readString();
        updatedDate= p.readString();
        // FamilyMermber's class loader is supplied so that its CREATOR can be found when this
        // request is rebuilt in another component.
        selectedMemeber = p.readParcelable(FamilyMermber.class.getClassLoader());


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors below read and write fields directly. setSelectedMemeber keeps the reference
     * it is given, so later changes to that member show through this request until the request is
     * parceled.
     */
    public String getCinRecto_BASE64() {
        return cinRecto_BASE64;
    }

    public String getCinVerso_BASE64() {
        return cinVerso_BASE64;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public double getDotationAmount() {
        return dotationAmount;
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

    public String getNumCard() {
        return numCard;
    }

    public String getOcAutorisation_BASE64() {
        return ocAutorisation_BASE64;
    }

    public String getPassportRecto_BASE64() {
        return passportRecto_BASE64;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRecépisseDemandeDotation_BASE64() {
        return recépisseDemandeDotation_BASE64;
    }

    public FamilyMermber getSelectedMemeber() {
        return selectedMemeber;
    }

    public int getStatus() {
        return status;
    }

    public String getTierId() {
        return tierId;
    }

    public String getTitreSejour_BASE64() {
        return titreSejour_BASE64;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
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

    public void setDotationAmount(double dotationAmount) {
        this.dotationAmount = dotationAmount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumCard(String numCard) {
        this.numCard = numCard;
    }

    public void setOcAutorisation_BASE64(String ocAutorisation_BASE64) {
        this.ocAutorisation_BASE64 = ocAutorisation_BASE64;
    }

    public void setPassportRecto_BASE64(String passportRecto_BASE64) {
        this.passportRecto_BASE64 = passportRecto_BASE64;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRecépisseDemandeDotation_BASE64(String recépisseDemandeDotation_BASE64) {
        this.recépisseDemandeDotation_BASE64 = recépisseDemandeDotation_BASE64;
    }

    public void setSelectedMemeber(FamilyMermber selectedMemeber) {
        this.selectedMemeber = selectedMemeber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setTitreSejour_BASE64(String titreSejour_BASE64) {
        this.titreSejour_BASE64 = titreSejour_BASE64;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}

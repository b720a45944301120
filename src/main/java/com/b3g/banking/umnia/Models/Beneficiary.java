/*
 * Models a beneficiary with identity, contact, bank and state fields and moves it through a
 * Parcel. The setters for first name, last name and Rib trim surrounding whitespace and keep null
 * as null; the other setters store values unchanged. The parcel constructor and writeToParcel
 * follow one shared order that mixes strings, an int, and booleans encoded as bytes.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Beneficiary implements Parcelable {
    private int Id;
    private String FirstName;
    private String LastName;
    private String PhoneNumber;
    private String Address;
    private String Rib;
    private boolean IsClient;
    private String Type;
    private String Rs;
    private String DateCreate;
    private boolean Deleted;
    private boolean Active;
    private String ContractId;

    public Beneficiary() {
    }

    /**
     * The read order is Id, the names, phone and address, then Deleted and Active as bytes,
     * ContractId, DateCreate, IsClient as a byte, and finally Rib, Type and Rs. Any change here
     * must be matched in writeToParcel. Values read here bypass the trimming setters, so they
     * arrive exactly as they were written.
     */
    public Beneficiary(Parcel in) {
        Id = in.readInt();
        FirstName = in.readString();
        LastName = in.readString();
        PhoneNumber = in.readString();
        Address = in.readString();
        // Each boolean is stored as one byte, and any nonzero byte reads back as true.
        Deleted = in.readByte() != 0;
        Active =  in.readByte() != 0;
        ContractId =  in.readString();
        DateCreate =  in.readString();
        IsClient =  in.readByte() != 0;
        Rib =  in.readString();
        Type =  in.readString();
        Rs =  in.readString();

    }

    public static final Creator<Beneficiary> CREATOR = new Creator<Beneficiary>() {
        @Override
        public Beneficiary createFromParcel(Parcel in) {
            return new Beneficiary(in);
        }

        @Override
        public Beneficiary[] newArray(int size) {
            return new Beneficiary[size];
        }
    };

    public String getAddress() {
        return Address;
    }

    public String getContractId() {
        return ContractId;
    }

    public String getDateCreate() {
        return DateCreate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getRib() {
        return Rib;
    }

    public String getRs() {
        return Rs;
    }

    public String getType() {
        return Type;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isClient() {
        return IsClient;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public void setContractId(String contractId) {
        ContractId = contractId;
    }

    public void setDateCreate(String dateCreate) {
        DateCreate = dateCreate;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public void setFirstName(String firstName) {
        // For example, "  abc " is stored as "abc". A null argument is stored as null instead of
        // being trimmed, which would throw.
        this.FirstName = firstName==null?null:firstName.trim();
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName==null?null:lastName.trim();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public void setRib(String rib) {
        // The Rib follows the same trimming rule, so a value with trailing spaces is stored
        // without them.
        this.Rib = rib==null?null:rib.trim();
    }

    public void setRs(String rs) {
        this.Rs = rs;
    }

    public void setType(String type) {
        this.Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int argument is not read. Booleans are written as 1 or 0 so the parcel constructor can
     * decode them with a nonzero test.
     */
    @Override
    public void writeToParcel(Parcel HolderBeneficiary, int i) {
        HolderBeneficiary.writeInt(this.Id);
        HolderBeneficiary.writeString(this.FirstName);
        HolderBeneficiary.writeString(this.LastName);
        HolderBeneficiary.writeString(this.PhoneNumber);
        HolderBeneficiary.writeString(this.Address);

        HolderBeneficiary.writeByte((byte) (this.Deleted ? 1 : 0));
        HolderBeneficiary.writeByte((byte) (this.Active ? 1 : 0));
        HolderBeneficiary.writeString(this.ContractId);
        HolderBeneficiary.writeString(this.DateCreate);
        HolderBeneficiary.writeByte((byte) (this.IsClient ? 1 : 0));
        HolderBeneficiary.writeString(this.Rib);
        HolderBeneficiary.writeString(this.Type);
        HolderBeneficiary.writeString(this.Rs);

    }
}

/*
 * Models a beneficiary as exchanged with the server, with identity, contact, bank, flags and
 * dates, and parcels it field by field. The no-argument constructor fills defaults: empty strings,
 * Type "1", Active true and push notifications at 0. These defaults also apply when Gson builds
 * entries that lack those keys. defaultData loads a bundled JSON list of beneficiaries and keeps
 * those matching a system flag and type "1". beneficiaryCovid builds one preset entry on top of
 * the same defaults.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BeneficiaryDto implements Parcelable {
    private int Id;
    private String TiertId;
    private String ContractId;
    private String FirstName;
    private String LastName;
    private String Alias;
    private String PhoneNumber;
    private int IsPushNotification;
    private String Address;
    private String Rib;
    private boolean IsClient;
    private String Type;
    private String Rs;
    private String DateCreate;
    private String ModificationDate;
    private boolean Deleted;
    private boolean Active;
    private int IsSystem;
    private String BankCode;
    private String BankName;

    /**
     * Gson calls this constructor when it exists, so any key missing from the JSON keeps the value
     * set here. For example, an entry without "Type" still counts as type "1" in defaultData. Id
     * and IsSystem stay 0, and TiertId, FirstName, LastName, Rib, DateCreate and ModificationDate
     * stay null.
     */
    public BeneficiaryDto() {
        IsPushNotification = 0;
        ContractId = "";
        Alias = "";
        PhoneNumber = "";
        Address = "";
        Type = "1";
        Rs = "";
        Deleted = false;
        Active = true;
        BankCode = "";
        BankName = "";
    }


    /**
     * Clears the given list and then fills it from the asset file. The JSON is parsed into a
     * response whose result carries the beneficiary list. An entry is kept only when it is
     * non-null, its IsSystem equals i and its Type is "1". For i = 1 and entries with (IsSystem,
     * Type) of (1,"1"), (0,"1") and (1,"2"), only the first is added.
     */
    public static void defaultData(Context context, ArrayList BeneficiaryDtosL, int i) {
        BeneficiaryDtosL.clear();
        // Any exception raised in this block, such as from a null result or a null Type, stops the
        // work without being reported. Entries already added stay, so the list may end up empty or
        // partly filled.
        try {
            String data = AppTools.loadJSONFromAsset(context, "Jsons/Data/Beneficiaries.json");
            B3GResponseBeneficiaryViewModel beneficiaryViewModel = new Gson().fromJson(data, B3GResponseBeneficiaryViewModel.class);

            for (BeneficiaryDto f : beneficiaryViewModel.getResult().getBeneficiaryList()) {

                // The null check comes first, so a null slot is skipped instead of throwing. Type
                // is the object whose equals is called, so a null Type throws and ends the loop.
                if (f != null && f.getIsSystem() == i && f.getType().equals("1"))
                    BeneficiaryDtosL.add(f);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads all twenty fields in declaration order, the same order writeToParcel writes them. The
     * no-argument constructor's defaults do not apply here; every value comes from the parcel.
     */
    public BeneficiaryDto(Parcel in) {
        Id = in.readInt();
        TiertId = in.readString();
        ContractId = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        Alias = in.readString();
        PhoneNumber = in.readString();
        IsPushNotification = in.readInt();
        Address = in.readString();
        Rib = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        IsClient = in.readByte() != 0;
        Type = in.readString();
        Rs = in.readString();
        DateCreate = in.readString();
        ModificationDate = in.readString();
        Deleted = in.readByte() != 0;
        Active = in.readByte() != 0;
        IsSystem = in.readInt();
        BankCode = in.readString();
        BankName = in.readString();
    }

    public static final Creator<BeneficiaryDto> CREATOR = new Creator<BeneficiaryDto>() {
        @Override
        public BeneficiaryDto createFromParcel(Parcel in) {
            return new BeneficiaryDto(in);
        }

        @Override
        public BeneficiaryDto[] newArray(int size) {
            return new BeneficiaryDto[size];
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
        this.FirstName = firstName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public void setRib(String rib) {
        this.Rib = rib;
    }

    public void setRs(String rs) {
        this.Rs = rs;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getModificationDate() {
        return ModificationDate;
    }

    public void setModificationDate(String modificationDate) {
        ModificationDate = modificationDate;
    }

    public int getIsPushNotification() {
        return IsPushNotification;
    }

    public void setIsPushNotification(int isPushNotification) {
        IsPushNotification = isPushNotification;
    }

    public String getTiertId() {
        return TiertId;
    }

    public void setTiertId(String tiertId) {
        TiertId = tiertId;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, with booleans as 1 or 0 bytes. A new field must be
     * added at the same position here and in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel HolderBeneficiary, int i) {
        HolderBeneficiary.writeInt(this.Id);
        HolderBeneficiary.writeString(this.TiertId);
        HolderBeneficiary.writeString(this.ContractId);
        HolderBeneficiary.writeString(this.FirstName);
        HolderBeneficiary.writeString(this.LastName);
        HolderBeneficiary.writeString(this.Alias);
        HolderBeneficiary.writeString(this.PhoneNumber);
        HolderBeneficiary.writeInt(this.IsPushNotification);
        HolderBeneficiary.writeString(this.Address);
        HolderBeneficiary.writeString(this.Rib);
        HolderBeneficiary.writeByte((byte) (this.IsClient ? 1 : 0));
        HolderBeneficiary.writeString(this.Type);
        HolderBeneficiary.writeString(this.Rs);
        HolderBeneficiary.writeString(this.DateCreate);
        HolderBeneficiary.writeString(this.ModificationDate);
        HolderBeneficiary.writeByte((byte) (this.Deleted ? 1 : 0));
        HolderBeneficiary.writeByte((byte) (this.Active ? 1 : 0));
        HolderBeneficiary.writeInt(this.IsSystem);
        HolderBeneficiary.writeString(this.BankCode);
        HolderBeneficiary.writeString(this.BankName);


    }

    /**
     * Starts from the default constructor, so the result has Type "1", Active true and empty
     * contact fields. It then sets a fixed Rib and the first and last name, and Id stays 0.
     */
    public static BeneficiaryDto beneficiaryCovid() {
        BeneficiaryDto b = new BeneficiaryDto();

        b.setRib("001810007800020110620221");
        b.setFirstName("COVID");
        b.setLastName("19");

        return b;
    }
}

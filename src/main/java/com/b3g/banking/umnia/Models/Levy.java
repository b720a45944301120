/*
 * Holds six strings for one entry: a contract reference, an organism code and name, a Rib, an
 * account number and an entitled account. It packs them into a Parcel for LevyViewModel's
 * LevyList. The parcel order differs from the field declaration order: ContractRef is declared
 * first but is written and read last.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Levy implements Parcelable {
    private String ContractRef;
    private String OrganismCode;
    private String OrganismName;
    private String Rib;
    private String AccountNumber;
    private String EntitledAccount;

    public Levy() {
    }
    /**
     * LevyViewModel passes this CREATOR to createTypedArrayList to rebuild each Levy in its list.
     */
    public static final Parcelable.Creator<Levy> CREATOR = new Parcelable.Creator<Levy>() {
        public Levy createFromParcel(Parcel pc) {
            return new Levy(pc);
        }
        public Levy[] newArray(int size) {
            return new Levy[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The parcel order is OrganismCode, OrganismName, Rib, AccountNumber, EntitledAccount,
        // ContractRef, and the Parcel constructor repeats it. Because all six values are strings,
        // a mismatch would not raise an error but would, for example, put the Rib into
        // OrganismName.
        dest.writeString(OrganismCode);
        dest.writeString(OrganismName);
        dest.writeString(Rib);
        dest.writeString(AccountNumber);
        dest.writeString(EntitledAccount);
        dest.writeString(ContractRef);
    }
    public Levy(Parcel in)
    {
        this.OrganismCode = in.readString();
        this.OrganismName = in.readString();
        this.Rib = in.readString();
        this.AccountNumber = in.readString();
        this.EntitledAccount = in.readString();
        // Read last to match the final write above, not its place among the field declarations.
        this.ContractRef = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getContractRef() {
        return ContractRef;
    }

    public String getEntitledAccount() {
        return EntitledAccount;
    }

    public String getOrganismCode() {
        return OrganismCode;
    }

    public String getOrganismName() {
        return OrganismName;
    }

    public String getRib() {
        return Rib;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setContractRef(String contractRef) {
        ContractRef = contractRef;
    }

    public void setEntitledAccount(String entitledAccount) {
        EntitledAccount = entitledAccount;
    }

    public void setOrganismCode(String organismCode) {
        OrganismCode = organismCode;
    }

    public void setOrganismName(String organismName) {
        OrganismName = organismName;
    }

    public void setRib(String rib) {
        Rib = rib;
    }
}

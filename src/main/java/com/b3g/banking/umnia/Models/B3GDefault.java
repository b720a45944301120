/*
 * Holds six nullable string identifiers (client, long and short account numbers, organism code,
 * contract reference, service technical id) and carries them across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must walk the fields in the same order, and
 * CREATOR is how the platform reaches that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class B3GDefault implements Parcelable {

    /**
     * Each field starts as null, and writeString/readString carry null through a parcel, so an
     * unset value comes back null rather than empty.
     */
    private String ClientId = null;

    private String AccountNumberLong = null;

    private String AccountNumber = null;

    private String OrganismCode = null;

    private String ContractRef = null;

    private String ServiceTechnicalId = null;

    /**
     * Leaves all six fields null; callers fill them through the setters.
     */
    public B3GDefault() {
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.AccountNumber = accountNumber;
    }

    public String getAccountNumberLong() {
        return AccountNumberLong;
    }

    public void setAccountNumberLong(String accountNumberLong) {
        this.AccountNumberLong = accountNumberLong;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getContractRef() {
        return ContractRef;
    }

    public void setContractRef(String contractRef) {
        this.ContractRef = contractRef;
    }

    public String getOrganismCode() {
        return OrganismCode;
    }

    public void setOrganismCode(String organismCode) {
        this.OrganismCode = organismCode;
    }

    public String getServiceTechnicalId() {
        return ServiceTechnicalId;
    }

    public void setServiceTechnicalId(String serviceTechnicalId) {
        this.ServiceTechnicalId = serviceTechnicalId;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. The constructor below reads strings back
        // purely by position, so reordering or adding a write on one side only shifts later
        // values; for example, AccountNumber would land in AccountNumberLong without any error.
        dest.writeString(ClientId);
        dest.writeString(AccountNumberLong);
        dest.writeString(AccountNumber);
        dest.writeString(OrganismCode);
        dest.writeString(ContractRef);
        dest.writeString(ServiceTechnicalId);

    }

    public B3GDefault(Parcel in) {
        ClientId = in.readString();
        AccountNumberLong = in.readString();
        AccountNumber = in.readString();
        OrganismCode = in.readString();
        ContractRef = in.readString();
        ServiceTechnicalId = in.readString();

    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<B3GDefault> CREATOR = new Creator<B3GDefault>() {
        @Override
        public B3GDefault createFromParcel(Parcel m) {
            return new B3GDefault(m);
        }

        @Override
        public B3GDefault[] newArray(int size) {
            return new B3GDefault[size];
        }
    };
}

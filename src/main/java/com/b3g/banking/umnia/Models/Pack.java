/*
 * Describes one package offer for a client: contract number, code, label, price and a list of
 * product strings. It is Parcelable so lists of packs can travel inside PackageViewModel.
 * writeToParcel and the Parcel constructor mirror each other field by field, and CREATOR is what
 * PackageViewModel uses to rebuild each element.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Pack implements Parcelable{



    /**
     * Client id
     */
    private String ClientId;

    /**
     * Contract Number
     */
    private String ContractNumber;

    /**
     * Package Code
     */
    private String Code;

    /**
     * Package Label
     */
    private String Label;

    /**
     * Package Price
     */
    private double Price;

    /**
     *list of products
     */
    private ArrayList<String> Product;

    public Pack() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is ClientId, ContractNumber, Code, Label, Price as a double, then Product as a
        // string list. The reading constructor follows the same sequence and types.
        dest.writeString(this.ClientId);
        dest.writeString(this.ContractNumber);
        dest.writeString(this.Code);
        dest.writeString(this.Label);
        dest.writeDouble(this.Price);
        // writeStringList records the list length before its items, and -1 for a null list. A null
        // Product therefore comes back null, and an empty one comes back empty.
        dest.writeStringList(this.Product);
    }

    /**
     * @param pc our parcelable
     */
    public Pack(Parcel pc){
        this.ClientId = pc.readString();
        this.ContractNumber = pc.readString();
        this.Code = pc.readString();
        this.Label = pc.readString();
        // readDouble must line up with writeDouble; reading Price as another type would misalign
        // the list that follows.
        this.Price = pc.readDouble();
        this.Product = pc.createStringArrayList();
    }

    // Initializer of our parcelable
    public static final Creator<Pack> CREATOR = new Creator<Pack>() {
        public Pack createFromParcel(Parcel in) {
            return new Pack(in);
        }

        public Pack[] newArray(int size) {
            return new Pack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getCode() {
        return Code;
    }

    public String getContractNumber() {
        return ContractNumber;
    }

    public String getLabel() {
        return Label;
    }

    public double getPrice() {
        return Price;
    }

    public ArrayList<String> getProduct() {
        return Product;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setContractNumber(String contractNumber) {
        ContractNumber = contractNumber;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setProduct(ArrayList<String> product) {
        Product = product;
    }
}

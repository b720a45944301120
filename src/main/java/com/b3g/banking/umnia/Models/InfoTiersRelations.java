/*
 * Pairs a customer Info with a relation-type string and parcels both, writing the string before
 * the nested Info even though the fields are declared the other way round.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoTiersRelations implements Parcelable {
    private Info tiersInfo;
    private String typeRelation;

    public InfoTiersRelations() {
    }

    public Info getTiersInfo() {
        return tiersInfo;
    }

    public void setTiersInfo(Info tiersInfo) {
        this.tiersInfo = tiersInfo;
    }

    public String getTypeRelation() {
        return typeRelation;
    }

    public void setTypeRelation(String typeRelation) {
        this.typeRelation = typeRelation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeRelation);
        // Info is written along with its class name so that readParcelable can locate
        // Info.CREATOR; a null tiersInfo comes back as null.
        dest.writeParcelable(tiersInfo, flags);
    }

    /**
     * Reads in the write order, relation type first and then the nested Info, using Info's class
     * loader to resolve it.
     */
    public InfoTiersRelations(Parcel in) {
        this.typeRelation = in.readString();
        this.tiersInfo = in.readParcelable(Info.class.getClassLoader());
    }

    /**
     * Declared after the constructor, but the framework finds it only by the public static name
     * CREATOR, so its position in the class does not matter.
     */
    public static final Creator<InfoTiersRelations> CREATOR = new Creator<InfoTiersRelations>() {
        @Override
        public InfoTiersRelations createFromParcel(Parcel in) {
            return new InfoTiersRelations(in);
        }

        @Override
        public InfoTiersRelations[] newArray(int size) {
            return new InfoTiersRelations[size];
        }
    };

}

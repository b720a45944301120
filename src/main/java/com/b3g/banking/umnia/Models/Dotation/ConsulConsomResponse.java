/*
 * Holds eight string values (a year, three touristique amounts, three Ecom amounts and a currency)
 * and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel carries values by position
 * and not by name. The values are only stored and returned, and nothing here parses the amounts as
 * numbers.
 */
package com.b3g.banking.umnia.Models.Dotation;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsulConsomResponse implements Parcelable {

    /**
     * Every field is a String, amounts included, so callers get back exactly the text that was set
     * or read from the parcel, and any field may be null.
     */
    private String Year ;
    private String TotalDotationTouristique;
    private String MontantChoisiTouristique ;
    private String MontantConsomméTouristique ;
    private String TotalDotationEcom ;
    private String MontantChoisiEcom ;
    private String MontantConsomméEcom ;
    private String Currency ;

    public ConsulConsomResponse() {
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<ConsulConsomResponse> CREATOR = new Parcelable.Creator<ConsulConsomResponse>() {
        public ConsulConsomResponse createFromParcel(Parcel in) {
            return new ConsulConsomResponse(in);
        }

        public ConsulConsomResponse[] newArray(int size) {
            return new ConsulConsomResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        // This order is the wire format, from Year first to Currency last. To add a field, append
        // it at the same position in both this method and the Parcel constructor.
        p.writeString(Year);
        p.writeString(TotalDotationTouristique);
        p.writeString(MontantChoisiTouristique);
        p.writeString(MontantConsomméTouristique);
        p.writeString(TotalDotationEcom);
        p.writeString(MontantChoisiEcom);
        p.writeString(MontantConsomméEcom);
        p.writeString(Currency);

    }

    public ConsulConsomResponse(Parcel p) {
        // Reads the values back in exactly the write order. readString returns null wherever
        // writeString wrote null, so unset fields stay null through the round trip.
        Year = p.readString();
        TotalDotationTouristique = p.readString();
        MontantChoisiTouristique = p.readString();
        MontantConsomméTouristique = p.readString();
        TotalDotationEcom = p.readString();
        MontantChoisiEcom = p.readString();
        MontantConsomméEcom = p.readString();
        Currency = p.readString();

    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, which is true here because only
        // strings are written.
        return 0;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getMontantChoisiEcom() {
        return MontantChoisiEcom;
    }

    public String getMontantChoisiTouristique() {
        return MontantChoisiTouristique;
    }

    public String getMontantConsomméEcom() {
        return MontantConsomméEcom;
    }

    public String getMontantConsomméTouristique() {
        return MontantConsomméTouristique;
    }

    public String getTotalDotationEcom() {
        return TotalDotationEcom;
    }

    public String getTotalDotationTouristique() {
        return TotalDotationTouristique;
    }

    public String getYear() {
        return Year;
    }


    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setMontantChoisiEcom(String montantChoisiEcom) {
        MontantChoisiEcom = montantChoisiEcom;
    }

    public void setMontantChoisiTouristique(String montantChoisiTouristique) {
        MontantChoisiTouristique = montantChoisiTouristique;
    }

    public void setMontantConsomméEcom(String montantConsomméEcom) {
        MontantConsomméEcom = montantConsomméEcom;
    }

    public void setMontantConsomméTouristique(String montantConsomméTouristique) {
        MontantConsomméTouristique = montantConsomméTouristique;
    }

    public void setTotalDotationEcom(String totalDotationEcom) {
        TotalDotationEcom = totalDotationEcom;
    }

    public void setTotalDotationTouristique(String totalDotationTouristique) {
        TotalDotationTouristique = totalDotationTouristique;
    }

    public void setYear(String year) {
        Year = year;
    }





}

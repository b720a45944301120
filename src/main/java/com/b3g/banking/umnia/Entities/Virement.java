/*
 * Holds a transfer record with id, date string, title, description and double amount, and passes
 * it through an Android Parcel. compareTo orders records by date through sortKey, which turns
 * dd/MM/yyyy into year/month/day. defaultData uses that ordering to sort its sample list newest
 * first. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.b3g.banking.umnia.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class Virement implements Parcelable, Comparable<Virement> {
    private long id;
    private String date;
    private String title;
    private String description;
    private double montant;

    /**
     * Builds ten sample transfers from five templates, then sorts them by date in
     * descending order.
     */
    public static void defaultData(ArrayList<Virement> itemArray) {
        itemArray.clear();
        // The three arrays are parallel: index k of each describes template k, so all must keep
        // five entries.
        double montantArray[] = {5000, -307, 1788, 7900.34, -900};
        String datesArray[] = {"26/02/2019", "01/01/2019", "12/12/2018", "14/11/2018", "10/04/2018"};
        String descArray[] = {
                "Virement recu de la part de Jean Dupont",
                "Virement recu de la part de Marie Martin",
                "Virement recu de la part de Paul Durand",
                "Virement de votre part",
                "Virement de votre part"
        };
        for (int i = 0; i < 10; i++) {
            // Wraps i onto the five templates; for example, i = 7 gives index 2, the 12/12/2018
            // template. Its title suffix is 10 - 7 = 3, so all ten titles differ.
            int index = i >= 5 ? i - 5 : i;
            Virement v = new Virement();
            v.setDate(datesArray[index]);
            v.setMontant(montantArray[index]);
            v.setDescription(descArray[index]);
            v.setTitle(descArray[index]+" "+(10-i));
            itemArray.add(v);
        }
        // The order comes from compareTo on the dd/MM/yyyy string read year first, so it is by
        // calendar date.
        Collections.sort(itemArray, Collections.reverseOrder());
    }

    public double getMontant() {
        return montant;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static final Creator<Virement> CREATOR = new Creator<Virement>() {
        @Override
        public Virement createFromParcel(Parcel in) {
            return new Virement(in);
        }

        @Override
        public Virement[] newArray(int size) {
            return new Virement[size];
        }
    };



    public Virement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(date);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeDouble(montant);
    }
    /**
     * Reads in the same order writeToParcel writes: long, then three strings, then double.
     */
    public Virement(Parcel in) {
        id = in.readLong();
        date = in.readString();
        title = in.readString();
        description = in.readString();
        montant = in.readDouble();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Compares the dd/MM/yyyy date strings year, then month, then day; a null date on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(Virement virement) {
        return sortKey(this.getDate()).compareTo(sortKey(virement.getDate()));
    }

    /**
     * Reorders 26/02/2019 to 2019/02/26 so that plain string comparison matches calendar order.
     * That holds only while day and month are two digits and the year is four. A string without
     * exactly three slash-separated parts is returned unchanged and compares as it is.
     */
    private static String sortKey(String d) {
        String[] p = d.split("/");
        return p.length == 3 ? p[2] + "/" + p[1] + "/" + p[0] : d;
    }
}

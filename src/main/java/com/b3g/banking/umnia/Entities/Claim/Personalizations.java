/*
 * Keeps a list of From entries and passes it through a Parcel as a single typed list. addEmail
 * grows that list one address at a time.
 */
package com.b3g.banking.umnia.Entities.Claim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Personalizations implements Parcelable{
    private ArrayList<From> to=new ArrayList<>();

    public static final Creator<Personalizations> CREATOR = new Creator<Personalizations>() {
        @Override
        public Personalizations createFromParcel(Parcel in) {
            return new Personalizations(in);
        }
        @Override
        public Personalizations[] newArray(int size) {
            return new Personalizations[size];
        }
    };

    public ArrayList<From> getTo() {
        return to;
    }

    public void setTo(ArrayList<From> to) {
        this.to = to;
    }
    /**
     * Rebuilds the list if it was set or unparcelled as null, and does no duplicate check. It
     * returns this so calls chain: new Personalizations().addEmail(a).addEmail(b) leaves two
     * entries.
     */
    public Personalizations addEmail(String email)
    {
        if (to==null)
            to=new ArrayList<>();
        From from=new From();
        from.setEmail(email);
        to.add(from);
        return this;
    }
    public Personalizations() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(to);
    }

    public Personalizations(Parcel in) {
        to = in.createTypedArrayList(From.CREATOR);
    }
}

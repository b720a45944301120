/*
 * Carries a list of Personalizations, a From value, a subject string and a list of Content
 * entries, and lets the whole object pass through an Android Parcel. writeToParcel writes the four
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. Any
 * field that is added or reordered must change in both places. Both lists start empty, but the
 * setters accept null.
 */
package com.b3g.banking.umnia.Entities.Claim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimModel implements Parcelable {
    private ArrayList<Personalizations> personalizations=new ArrayList<>();
    private From from;
    private String subject;
    public ArrayList<Content> content=new ArrayList<>();

    public static final Creator<ClaimModel> CREATOR = new Creator<ClaimModel>() {
        @Override
        public ClaimModel createFromParcel(Parcel in) {
            return new ClaimModel(in);
        }

        @Override
        public ClaimModel[] newArray(int size) {
            return new ClaimModel[size];
        }
    };

    public ClaimModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList relies on each element's own writeToParcel, so Personalizations and
        // Content must stay Parcelable.
        parcel.writeTypedList(this.personalizations);
        parcel.writeParcelable(this.from, i);
        parcel.writeString(this.subject) ;
        parcel.writeTypedList(this.content);
    }
   public ClaimModel(Parcel in)
   {
       // Reads must mirror writeToParcel field for field. A list written as null comes back null
       // here and replaces the empty default.
       this.personalizations=in.createTypedArrayList(Personalizations.CREATOR);
       this.from=in.readParcelable(From.class.getClassLoader());
       this.subject=in.readString();
       this.content=in.createTypedArrayList(Content.CREATOR);
   }

    public ArrayList<Content> getContent() {
        return content;
    }

    public From getFrom() {
        return from;
    }

    public ArrayList<Personalizations> getPersonalizations() {
        return personalizations;
    }

    public String getSubject() {
        return subject;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setPersonalizations(ArrayList<Personalizations> personalizations) {
        this.personalizations = personalizations;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

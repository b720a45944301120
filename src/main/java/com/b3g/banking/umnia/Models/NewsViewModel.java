/*
 * Holds one news item (a language id plus title, short text, full text and creation date) and
 * makes it a Parcelable. The parcel layout is one int followed by four strings, and writeToParcel
 * and the Parcel constructor both follow it.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsViewModel implements Parcelable {
    private int LanguageId;
    private String Title;
    private String Short;
    private String Full;
    private String DateCreate;

    /**
     * Leaves LanguageId at 0 and every string null until the setters fill them.
     */
    public NewsViewModel() {
    }

    /**
     * newArray(q) returns an array of q nulls, which the platform uses when restoring arrays of
     * news items.
     */
    public static final Parcelable.Creator<NewsViewModel> CREATOR =  new Parcelable.Creator<NewsViewModel>() {
        @Override
        public NewsViewModel createFromParcel(Parcel source) {
            return new NewsViewModel(source);
        }

        @Override
        public NewsViewModel[] newArray(int q) {
            return new NewsViewModel[q];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, so the constructor must call readInt before any readString. Reading
        // the types out of step misreads every value that follows.
        dest.writeInt(LanguageId);
        dest.writeString(Title);
        dest.writeString(Short);
        dest.writeString(Full);
        dest.writeString(DateCreate);
    }

    public NewsViewModel(Parcel in) {
        LanguageId = in.readInt();
        Title = in.readString();
        Short = in.readString();
        Full = in.readString();
        DateCreate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateCreate() {
        return DateCreate;
    }

    public void setDateCreate(String dateCreate) {
        DateCreate = dateCreate;
    }

    public String getFull() {
        return Full;
    }

    public void setFull(String full) {
        Full = full;
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public String getShort() {
        return Short;
    }

    public void setShort(String aShort) {
        Short = aShort;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

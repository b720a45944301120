/*
 * Pairs an integer id with a name and makes the pair Parcelable. writeToParcel writes the int and
 * then the String. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketCategoryViewModel implements Parcelable {

    /**
     * This is a primitive int, so an instance built with the no-argument constructor holds 0 until
     * setUid is called.
     */
    private int Uid;
    private String Name;

    public TicketCategoryViewModel() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Uid);
        dest.writeString(this.Name);
    }

    public TicketCategoryViewModel(Parcel in) {
        this.Uid = in.readInt();
        this.Name = in.readString();
    }

    public static final Creator<TicketCategoryViewModel> CREATOR = new Creator<TicketCategoryViewModel>() {
        @Override
        public TicketCategoryViewModel createFromParcel(Parcel source) {
            return new TicketCategoryViewModel(source);
        }

        @Override
        public TicketCategoryViewModel[] newArray(int size) {
            return new TicketCategoryViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return Name;
    }

    public int getUid() {
        return Uid;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}

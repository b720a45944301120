/*
 * Pairs an integer id with a name and makes the pair Parcelable, with the same layout as the
 * category and state models. The int is written first and the String second. The Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketPriorityViewModel implements Parcelable {

    /**
     * Uid holds 0 after the no-argument constructor. Name stays null until set, and a null Name
     * survives the parcel round trip as null.
     */
    private int Uid;
    private String Name;


    public TicketPriorityViewModel() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Uid);
        dest.writeString(this.Name);
    }

    public TicketPriorityViewModel(Parcel in) {
        this.Uid = in.readInt();
        this.Name = in.readString();
    }

    public static final Parcelable.Creator<TicketPriorityViewModel> CREATOR = new Parcelable.Creator<TicketPriorityViewModel>() {
        @Override
        public TicketPriorityViewModel createFromParcel(Parcel source) {
            return new TicketPriorityViewModel(source);
        }

        @Override
        public TicketPriorityViewModel[] newArray(int size) {
            return new TicketPriorityViewModel[size];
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

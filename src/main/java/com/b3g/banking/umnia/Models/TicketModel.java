/*
 * Holds an item with integer type, status and priority codes plus subject and description text,
 * and flattens it into a Parcel for passing between components. writeToParcel writes in the order
 * int, String, String, int, int. The Parcel constructor reads in that same order, and CREATOR
 * rebuilds instances through it.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketModel implements Parcelable {

    /**
     * All three int fields read 0 after the no-argument constructor until their setters run. Each
     * one is written and read back as a raw number with no range check.
     */
    private int Type;
    private String Subject;
    private String Description;
    private int Status;
    private int Priority;

    public TicketModel() {
    }

    /**
     * If a field's type changes here, for example Status from int to String, the matching read in
     * the constructor must change too. Otherwise every read after it is misaligned.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeString(this.Subject);
        dest.writeString(this.Description);
        dest.writeInt(this.Status);
        dest.writeInt(this.Priority);
    }

    public TicketModel(Parcel in) {
        this.Type = in.readInt();
        this.Subject = in.readString();
        this.Description = in.readString();
        this.Status = in.readInt();
        this.Priority = in.readInt();
    }

    public static final Parcelable.Creator<TicketModel> CREATOR = new Parcelable.Creator<TicketModel>() {
        @Override
        public TicketModel createFromParcel(Parcel source) {
            return new TicketModel(source);
        }

        @Override
        public TicketModel[] newArray(int size) {
            return new TicketModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return Description;
    }

    public int getPriority() {
        return Priority;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubject() {
        return Subject;
    }

    public int getType() {
        return Type;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setType(int type) {
        Type = type;
    }
}

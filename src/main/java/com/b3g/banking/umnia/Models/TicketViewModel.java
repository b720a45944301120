/*
 * Holds eight String fields describing a ticket and makes them Parcelable: id, type, subject,
 * description, status, priority, and creation and modification stamps. Unlike TicketModel, every
 * field here is a String. writeToParcel therefore makes eight writeString calls, and the Parcel
 * constructor makes eight readString calls in the same order. CREATOR calls that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

    public class TicketViewModel implements Parcelable {

    /**
     * Uid is a String here, while the category, priority and state models keep an int Uid. Their
     * getUid() result therefore cannot be passed to setUid without conversion.
     */
    private String Uid;
    private String Type;
    private String Subject;
    private String Description;
    private String Status;
    private String Priority;
    /**
     * Both stamps are kept as unparsed Strings, and no date formatting or parsing happens in this
     * class.
     */
    private String DateCreate;
    private String DateModif;

    public TicketViewModel() {
    }

    /**
     * A null field is written as a null string and read back as null, so a partly filled instance
     * survives the round trip unchanged.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Uid);
        dest.writeString(this.Type);
        dest.writeString(this.Subject);
        dest.writeString(this.Description);
        dest.writeString(this.Status);
        dest.writeString(this.Priority);
        dest.writeString(this.DateCreate);
        dest.writeString(this.DateModif);
    }

    public TicketViewModel(Parcel in) {
        this.Uid = in.readString();
        this.Type = in.readString();
        this.Subject = in.readString();
        this.Description = in.readString();
        this.Status = in.readString();
        this.Priority = in.readString();
        this.DateCreate = in.readString();
        this.DateModif = in.readString();
    }

    public static final Parcelable.Creator<TicketViewModel> CREATOR = new Parcelable.Creator<TicketViewModel>() {
        @Override
        public TicketViewModel createFromParcel(Parcel source) {
            return new TicketViewModel(source);
        }

        @Override
        public TicketViewModel[] newArray(int size) {
            return new TicketViewModel[size];
        }
    };

@Override
    public int describeContents() {
        return 0;
    }

    public String getDateCreate() {
        return DateCreate;
    }

    public String getDateModif() {
        return DateModif;
    }

    public String getDescription() {
        return Description;
    }

    public String getPriority() {
        return Priority;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubject() {
        return Subject;
    }

    public String getType() {
        return Type;
    }

    public String getUid() {
        return Uid;
    }

    public void setDateCreate(String dateCreate) {
        DateCreate = dateCreate;
    }

    public void setDateModif(String dateModif) {
        DateModif = dateModif;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUid(String uid) {
        Uid = uid;
    }
}

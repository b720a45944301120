/*
 * Carries a message and subject pair through an Android Parcel, with the Parcel constructor
 * reading the strings in the order that writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReclamationDto implements Parcelable {
    private String Message;
    private String Subject;

    public ReclamationDto(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Message);
        dest.writeString(this.Subject);
    }

    public ReclamationDto(Parcel in) {
        this.Message = in.readString();
        this.Subject = in.readString();
    }

    public static final Creator<ReclamationDto> CREATOR = new Creator<ReclamationDto>() {
        @Override
        public ReclamationDto createFromParcel(Parcel in) {
            return new ReclamationDto(in);
        }

        @Override
        public ReclamationDto[] newArray(int size) {
            return new ReclamationDto[size];
        }
    };

    public String getMessage() {
        return Message;
    }

    public String getSubject() {
        return Subject;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}

/*
 * Holds a file's content as a string in the Base64 field, together with its MIME type, and makes
 * the pair Parcelable. An instance can be built empty and filled by setters, built directly from
 * both values, or rebuilt from a Parcel in the order Base64, then MimeType.
 */
package com.b3g.banking.umnia.Models.client_request;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachementFile implements Parcelable
{
    private String Base64;
    private String MimeType;


    public static final Creator<AttachementFile> CREATOR = new Creator<AttachementFile>()
    {
        @Override
        public AttachementFile createFromParcel(Parcel in)
        {
            return new AttachementFile(in);
        }

        @Override
        public AttachementFile[] newArray(int size)
        {
            return new AttachementFile[size];
        }
    };

    public AttachementFile(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        // The whole content string goes into the Parcel as one string, so the parcel grows by the
        // full length of the attachment.
        dest.writeString(Base64);
        dest.writeString(MimeType);
    }

    public AttachementFile(String base64, String mimeType)
    {
        Base64 = base64;
        MimeType = mimeType;
    }


    public AttachementFile(Parcel in)
    {
        Base64 = in.readString();
        MimeType = in.readString();
    }

    public String getBase64()
    {
        return Base64;
    }

    public String getMimeType()
    {
        return MimeType;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }
}

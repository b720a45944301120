/*
 * Holds a document's name, an integer state and four time strings, and makes them Parcelable. The
 * int state is written and read second, right after the name, and the four strings follow in
 * declaration order; both parcel methods must keep this order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable {
    private String DocumentName;
    /**
     * A primitive int, so it reads 0 on an empty-constructed instance until setDocumentState is
     * called.
     */
    private int DocumentState;
    private String RecievedAt;
    private String RequiredAt;
    private String GeneratedAt;
    private String UpdatedAt;

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name comes first, then the int state, then the four strings in declaration order;
        // the constructor reads them back in exactly this sequence.
        dest.writeString(DocumentName);
        dest.writeInt(DocumentState);
        dest.writeString(RecievedAt);
        dest.writeString(RequiredAt);
        dest.writeString(GeneratedAt);
        dest.writeString(UpdatedAt);
    }

    /**
     * Reads the values in the order they were written at 763; a null string written there comes
     * back as null.
     */
    public Document(Parcel in) {
        DocumentName = in.readString();
        DocumentState = in.readInt();
        RecievedAt = in.readString();
        RequiredAt = in.readString();
        GeneratedAt = in.readString();
        UpdatedAt = in.readString();
    }

    public Document() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public int getDocumentState() {
        return DocumentState;
    }

    public String getGeneratedAt() {
        return GeneratedAt;
    }

    public String getRecievedAt() {
        return RecievedAt;
    }

    public String getRequiredAt() {
        return RequiredAt;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public void setDocumentState(int documentState) {
        DocumentState = documentState;
    }

    public void setGeneratedAt(String generatedAt) {
        GeneratedAt = generatedAt;
    }

    public void setRecievedAt(String recievedAt) {
        RecievedAt = recievedAt;
    }

    public void setRequiredAt(String requiredAt) {
        RequiredAt = requiredAt;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }
}

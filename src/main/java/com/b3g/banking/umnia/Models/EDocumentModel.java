/*
 * Represents one e-document entry that can be parcelled and sorted by its date. defaultData fills
 * a caller's list from a JSON asset parsed with Gson. compareTo reads the first eleven characters
 * of each DocumentDate as a day-month-year date, and falls back to comparing the raw strings when
 * that parse fails. The parcel methods write the seven strings in an order that differs from the
 * declaration order, and the two methods must stay in step.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class EDocumentModel implements Parcelable, Comparable<EDocumentModel> {
    private String ClientId;
    private String AccountNumber;
    private String DocumentName;
    private String DocumentDate;
    private String DocumentLink;
    private String OperationId;
    private String DocumentId;

    public static final Creator<EDocumentModel> CREATOR = new Creator<EDocumentModel>() {
        @Override
        public EDocumentModel createFromParcel(Parcel in) {
            return new EDocumentModel(in);
        }

        @Override
        public EDocumentModel[] newArray(int size) {
            return new EDocumentModel[size];
        }
    };

    /**
     * Replaces the contents of the given list with the result list parsed from the bundled asset.
     * Because the list is cleared first and any exception is swallowed, a missing or malformed
     * asset leaves the caller with an empty list rather than an error.
     */
    public static void defaultData(Context context, ArrayList Releves) {
        Releves.clear();
        try {
            String jsonStr = AppTools.loadJSONFromAsset(context, "Jsons/Data/Releves.json");
            B3GResponseListEDocumentModel releves = new Gson().fromJson(jsonStr, B3GResponseListEDocumentModel.class);
            // getResult supplies the parsed entries; if it returns null, the exception raised here
            // is caught below and the list stays empty.
            Releves.addAll(releves.getResult());
        } catch (Exception e) {
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // DocumentId and OperationId are written before DocumentLink, unlike the declaration
        // order; the constructor reads them in this same order.
        dest.writeString(ClientId);
        dest.writeString(AccountNumber);
        dest.writeString(DocumentName);
        dest.writeString(DocumentDate);
        dest.writeString(DocumentId);
        dest.writeString(OperationId);
        dest.writeString(DocumentLink);
    }

    public EDocumentModel(Parcel in) {
        ClientId = in.readString();
        AccountNumber = in.readString();
        DocumentName = in.readString();
        DocumentDate = in.readString();
        DocumentId = in.readString();
        OperationId = in.readString();
        DocumentLink = in.readString();
    }

    public EDocumentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getDocumentDate() {
        return DocumentDate;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public String getDocumentLink() {
        return DocumentLink;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public String getOperationId() {
        return OperationId;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setDocumentDate(String documentDate) {
        DocumentDate = documentDate;
    }

    public void setDocumentId(String documentId) {
        DocumentId = documentId;
    }

    public void setDocumentLink(String documentLink) {
        DocumentLink = documentLink;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public void setOperationId(String operationId) {
        OperationId = operationId;
    }


    /**
     * Orders documents by calendar date, oldest first. A date can only be parsed when its text
     * holds at least eleven characters. A shorter string makes substring throw, and the exception
     * sends the comparison to the string fallback.
     */
    @Override
    public int compareTo(EDocumentModel p1) {
        try {
            // For example, "05-Mar-2021 14:30" gives "05-Mar-2021", which the pattern below
            // parses; "5-Mar-2021" is only ten characters long, so substring throws.
            String Date1 = getDocumentDate().substring(0, 11).trim();
            // Locale.ENGLISH makes MMM match English month abbreviations such as "Mar" whatever
            // the device language is.
            DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            java.util.Date d1 = inputFormat.parse(Date1);
            String Date2 = p1.getDocumentDate().substring(0, 11).trim();
            java.util.Date d2 = inputFormat.parse(Date2);
            return d1.compareTo(d2);
        } catch (Exception e) {

        }
        // Dates not in the expected format: fall back to plain string order
        return getDocumentDate().compareTo(p1.getDocumentDate());
    }
}

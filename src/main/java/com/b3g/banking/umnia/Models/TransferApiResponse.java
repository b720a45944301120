/*
 * Holds the outcome of a transfer request: a success flag, a transaction index, a reference and
 * two description strings. The static defaultData fills a caller's list from a bundled JSON asset,
 * which Gson parses into a response wrapper whose result list is copied in. Instances pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * five fields in one fixed order.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TransferApiResponse implements Parcelable {

    /**
     * Gson by default matches these exact field names to JSON keys, so renaming a field stops
     * defaultData from filling it.
     */
    private int TransactionIndex;
    private String TransferReference, ErroDescription, ResponseDescription;
    private boolean Successful;

    /**
     * Clears the list first, then adds the parsed results. If reading the asset, parsing or
     * getResult throws any exception, the list stays empty and the method still returns normally.
     */
    public static void defaultData(Context context, ArrayList<TransferApiResponse> ListValues) {
        ListValues.clear();
        try {
            String res = AppTools.loadJSONFromAsset(context, "Jsons/Data/TransferApiResponse.json");
            ListValues.addAll(new Gson().fromJson(res, B3GResponseIEnumerableTransferApiResponse.class).getResult());
        } catch (Exception e) {
        }
    }

    public String getErroDescription() {
        return ErroDescription;
    }

    public String getResponseDescription() {
        return ResponseDescription;
    }

    public int getTransactionIndex() {
        return TransactionIndex;
    }

    public String getTransferReference() {
        return TransferReference;
    }

    public boolean isSuccessful() {
        return Successful;
    }

    public void setErroDescription(String erroDescription) {
        ErroDescription = erroDescription;
    }

    public void setResponseDescription(String responseDescription) {
        ResponseDescription = responseDescription;
    }

    public void setSuccessful(boolean successful) {
        Successful = successful;
    }

    public void setTransactionIndex(int transactionIndex) {
        TransactionIndex = transactionIndex;
    }

    public void setTransferReference(String transferReference) {
        TransferReference = transferReference;
    }

    public static final Parcelable.Creator<TransferApiResponse> CREATOR = new Parcelable.Creator<TransferApiResponse>() {
        @Override
        public TransferApiResponse createFromParcel(Parcel in) {
            return new TransferApiResponse(in);
        }

        @Override
        public TransferApiResponse[] newArray(int size) {
            return new TransferApiResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TransactionIndex);
        dest.writeString(TransferReference);
        dest.writeString(ErroDescription);
        // True is written as byte 1 and false as 0, and the constructor reads any nonzero byte
        // back as true.
        dest.writeByte((byte) (Successful ? 1 : 0));
        dest.writeString(ResponseDescription);
    }

    public TransferApiResponse(){}

    /**
     * Reads the fields in the same order writeToParcel wrote them, since a Parcel holds only
     * positions and no names. Changing one order without the other shifts every later value.
     */
    public TransferApiResponse(Parcel p) {
        TransactionIndex = p.readInt();
        TransferReference = p.readString();
        ErroDescription = p.readString();
        Successful = (p.readByte() != 0);
        ResponseDescription = p.readString();
    }
}

/*
 * Holds one checkbook request history entry: account number, quantity, sheet count, status and
 * request date, all as strings. It is parcelable, and the five fields are written and read in the
 * same order. The static defaultData method loads a bundled JSON asset and parses it with Gson
 * into a response wrapper. It then turns each entry into a Chequier in the caller's list and sorts
 * that list in reverse order.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Entities.Chequier;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class CheckBookRequestHistoryVM implements Parcelable {
    private String AccounbtNumber;
    private String Quantity;
    private String SheetsNumber;
    private String Status;
    private String RequestDate;

    public String getAccounbtNumber() { return AccounbtNumber; }
    public void setAccounbtNumber(String value) { this.AccounbtNumber = value; }

    public String getQuantity() { return Quantity; }
    public void setQuantity(String value) { this.Quantity = value; }

    public String getSheetsNumber() { return SheetsNumber; }
    public void setSheetsNumber(String value) { this.SheetsNumber = value; }

    public String getStatus() { return Status; }
    public void setStatus(String value) { this.Status = value; }

    public String getRequestDate() { return RequestDate; }
    public void setRequestDate(String value) { this.RequestDate = value; }

    public CheckBookRequestHistoryVM() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AccounbtNumber);
        dest.writeString(this.Quantity);
        dest.writeString(this.SheetsNumber);
        dest.writeString(this.Status);
        dest.writeString(this.RequestDate);
    }

    public CheckBookRequestHistoryVM(Parcel in) {
        this.AccounbtNumber = in.readString();
        this.Quantity = in.readString();
        this.SheetsNumber = in.readString();
        this.Status = in.readString();
        this.RequestDate = in.readString();
    }

    public static final Parcelable.Creator<CheckBookRequestHistoryVM> CREATOR = new Parcelable.Creator<CheckBookRequestHistoryVM>() {
        @Override
        public CheckBookRequestHistoryVM createFromParcel(Parcel source) {
            return new CheckBookRequestHistoryVM(source);
        }

        @Override
        public CheckBookRequestHistoryVM[] newArray(int size) {
            return new CheckBookRequestHistoryVM[size];
        }
    };

    /**
     * Fills the given list in place rather than returning one. The caller must pass a non-null
     * list, because clear() runs before the try block and is not covered by the catch.
     */
    public static void defaultData(Context context,ArrayList<Chequier> checkBookRequest){
        // Clearing first means the list's earlier contents are dropped even if loading fails
        // below.
        checkBookRequest.clear();
        try {
            String json = null;
            json = AppTools.loadJSONFromAsset(context,"Jsons/Data/CheckRequestHistory.json");
            Gson gs = new Gson();
            // Gson maps the JSON onto the wrapper class by field name, and getResult supplies the
            // entries converted in the loop.
            B3GResponseListCheckBookRequestHistoryVM checkHistory = gs.fromJson(json,B3GResponseListCheckBookRequestHistoryVM.class);
            // Entries are converted only when the status code equals the string form of SUCCESS.
            // Any other status leaves the list empty.
            if (checkHistory.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                for (CheckBookRequestHistoryVM cbVm : checkHistory.getResult()) {
                    Chequier chequier = new Chequier();
                    // Integer.valueOf throws on null or non-numeric text. The catch below then
                    // ends the method, leaving only the entries converted so far, unsorted.
                    chequier.setQuantite(Integer.valueOf(cbVm.getQuantity()));
                    chequier.setFeuilles(Integer.valueOf(cbVm.getSheetsNumber()));
                    AccountVm compte = new AccountVm();
                    compte.setAccountNumber(cbVm.getAccounbtNumber());
                    chequier.setCompte(compte);
                    chequier.setState(cbVm.getStatus());
                    // The raw date string goes through AppTools.writeDateFormatString before it is
                    // stored on the Chequier.
                    chequier.setDate(AppTools.writeDateFormatString(cbVm.getRequestDate()));
                    checkBookRequest.add(chequier);
                }
                // Orders entries by the reverse of Chequier's natural ordering, so Chequier must
                // be Comparable. Otherwise sort throws, the catch below takes the exception, and
                // the list stays unsorted.
                Collections.sort(checkBookRequest, Collections.reverseOrder());
            }
        }catch (Exception ex){

        }
    }
}

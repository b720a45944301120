/*
 * Holds one unpaid subscription entry as four strings: amount, currency, status and date.
 * defaultData loads a sample list from a bundled JSON asset using Gson. As a Parcelable, the class
 * writes and reads the fields in the order amount, currency, status, date.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UnpaiedSubscriptionDto implements Parcelable {
    /**
     * Gson by default matches these exact field names to JSON keys, so a rename stops defaultData
     * from filling them.
     */
    private String Amount, Currency, Status, Date;

    /**
     * Clears the caller's list before loading. If reading the asset, parsing or getResult throws
     * any exception, the list stays empty and the method returns normally.
     */
    public static void defaultData(Context context, ArrayList<UnpaiedSubscriptionDto> ListValues) {
        ListValues.clear();
        try {
            String res = AppTools.loadJSONFromAsset(context, "Jsons/Data/FinanceImpaye.json");
            ListValues.addAll(new Gson().fromJson(res, B3GResponseIEnumerableUnpaiedSubscriptionDto.class).getResult());
        } catch (Exception e) {
        }
    }

    public String getAmount() {
        return Amount;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getDate() {
        return Date;
    }

    public String getStatus() {
        return Status;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public static final Creator<UnpaiedSubscriptionDto> CREATOR = new Creator<UnpaiedSubscriptionDto>() {
        @Override
        public UnpaiedSubscriptionDto createFromParcel(Parcel in) {
            return new UnpaiedSubscriptionDto(in);
        }

        @Override
        public UnpaiedSubscriptionDto[] newArray(int size) {
            return new UnpaiedSubscriptionDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Amount);
        dest.writeString(Currency);
        dest.writeString(Status);
        dest.writeString(Date);
    }

    public UnpaiedSubscriptionDto() {
    }

    /**
     * Reads the four strings in the same order writeToParcel used.
     */
    public UnpaiedSubscriptionDto(Parcel p) {
        Amount = p.readString();
        Currency = p.readString();
        Status = p.readString();
        Date = p.readString();
    }
}

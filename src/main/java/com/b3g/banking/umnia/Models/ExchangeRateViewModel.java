/*
 * Holds one currency's exchange-rate row: a currency code, a date, buy and sale values, and a sort
 * position. defaultData fills a caller's list from a bundled JSON asset, and the Parcelable
 * members pass a row between Android components by writing and reading its five fields in one
 * fixed order. compareTo sorts rows by their position.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import org.json.JSONArray;

public class ExchangeRateViewModel implements Parcelable,Comparable<ExchangeRateViewModel> {

    private String CodeCurrency;

    private String Date;
    private double CustomerBuy;
    private double CustomerSale;

    private int Order;



    public ExchangeRateViewModel() {
    }

    /**
     * Clears and refills the given list from the asset "Jsons/change.json". Any exception ends the
     * method quietly. If the asset or the array cannot be read, the list keeps its old contents;
     * if one entry fails, the entries before it stay in the list.
     */
    public static void defaultData(Context context, ArrayList<ExchangeRateViewModel> DefaultData) {
     try {
        JSONArray result = new JSONArray(AppTools.loadJSONFromAsset(context, "Jsons/" + "change.json"));

        DefaultData.clear();

        for (int i = 0; i < result.length(); i++) {
            ExchangeRateViewModel exchangeRateViewModel = new ExchangeRateViewModel();
            exchangeRateViewModel.setCodeCurrency(AppTools.getStringJsonValue(result.getJSONObject(i), "name"));
            // "buy" and "sale" are read as strings and then parsed, so "10.5" becomes 10.5. A
            // non-numeric value throws NumberFormatException and ends the loop. Date is never set
            // here and stays null.
            exchangeRateViewModel.setCustomerBuy(Double.parseDouble(AppTools.getStringJsonValue(result.getJSONObject(i), "buy")));
            exchangeRateViewModel.setCustomerSale(Double.parseDouble(AppTools.getStringJsonValue(result.getJSONObject(i), "sale")));
            // Order is the array index plus two, so the first entry gets 2 and the third gets 4.
            exchangeRateViewModel.setOrder((i + 2));
            DefaultData.add(exchangeRateViewModel);
        }
    } catch (Exception e) {
    }
    }
    public String getCodeCurrency() {
        return CodeCurrency;
    }

    public void setCodeCurrency(String codeCurrency) {
        CodeCurrency = codeCurrency;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public double getCustomerBuy() {
        return CustomerBuy;
    }

    public void setCustomerBuy(double customerBuy) {
        CustomerBuy = customerBuy;
    }

    public double getCustomerSale() {
        return CustomerSale;
    }

    public void setCustomerSale(double customerSale) {
        CustomerSale = customerSale;
    }


	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		this.Order = order;
	}

	/**
	 * The write order is two strings, two doubles and one int, and the Parcel constructor must
	 * read them back in that exact sequence.
	 */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CodeCurrency);
        dest.writeString(this.Date);
        dest.writeDouble(this.CustomerBuy);
        dest.writeDouble(this.CustomerSale);
        dest.writeInt(this.Order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExchangeRateViewModel(Parcel in) {
        this.CodeCurrency = in.readString();
        this.Date = in.readString();
        this.CustomerBuy = in.readDouble();
        this.CustomerSale = in.readDouble();
        this.Order=in.readInt();
    }

    public static final Creator<ExchangeRateViewModel> CREATOR = new Creator<ExchangeRateViewModel>() {
        @Override
        public ExchangeRateViewModel createFromParcel(Parcel source) {
            return new ExchangeRateViewModel(source);
        }

        @Override
        public ExchangeRateViewModel[] newArray(int size) {
            return new ExchangeRateViewModel[size];
        }
    };

	@Override
	public int compareTo(ExchangeRateViewModel another) {
		// Both orders are turned into strings and parsed back, which amounts to comparing the two
		// ints. Orders 2 and 5 give a negative result, so the row with order 2 sorts first.
		return Integer.valueOf(""+getOrder()).compareTo( Integer.valueOf(""+another.getOrder()));

	}
}

/*
 * Holds a saved bill favorite: an id, an owner, an alias, a stored JSON input string, biller and
 * service names, a logo location, a category and a type. defaultData fills a list with favorites
 * that Gson deserializes from a bundled asset. The Parcelable members copy all nine fields across
 * a Parcel in one fixed order, and compareTo sorts favorites by category, ignoring case and
 * surrounding spaces.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FavoritBills implements Parcelable,Comparable<FavoritBills>{
    /**
     * Gson matches JSON keys to these field names by default, so a renamed field is no longer
     * filled from the asset.
     */
    private long FavoritId;
    private String ClientId;
    private String Alias;
    private String JsonInput;
    private String BillerName;
    private String UrlLogo;
    private String ServiceName;
    private String Category;
    private String Type;
    
    public FavoritBills() {
    }

    public long getFavoritId() {
        return FavoritId;
    }

    public void setFavoritId(long favoritId) {
        FavoritId = favoritId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getJsonInput() {
        return JsonInput;
    }

    public void setJsonInput(String jsonInput) {
        JsonInput = jsonInput;
    }

    public String getBillerName() {
        return BillerName;
    }

    public void setBillerName(String billerName) {
        BillerName = billerName;
    }

    public String getUrlLogo() {
        return UrlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        UrlLogo = urlLogo;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * FavoritId goes first as a long, followed by eight strings, and the Parcel constructor reads
     * them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.FavoritId);
        dest.writeString(this.ClientId);
        dest.writeString(this.Alias);
        dest.writeString(this.JsonInput);
        dest.writeString(this.BillerName);
        dest.writeString(this.UrlLogo);
        dest.writeString(this.ServiceName);
        dest.writeString(this.Category);
        dest.writeString(this.Type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FavoritBills(Parcel in) {
        this.FavoritId = in.readLong();
        this.ClientId = in.readString();
        this.Alias = in.readString();
        this.JsonInput = in.readString();
        this.BillerName = in.readString();
        this.UrlLogo = in.readString();
        this.ServiceName = in.readString();
        this.Category = in.readString();
        this.Type = in.readString();
    }

    public static final Creator<FavoritBills> CREATOR = new Creator<FavoritBills>() {
        @Override
        public FavoritBills createFromParcel(Parcel source) {
            return new FavoritBills(source);
        }

        @Override
        public FavoritBills[] newArray(int size) {
            return new FavoritBills[size];
        }
    };

	/**
	 * The list is cleared before loading, so a missing or malformed asset leaves it empty rather
	 * than stale. Gson parses "Jsons/Data/Favoris.json" into a response wrapper whose result list
	 * is then appended.
	 */
	public static void defaultData(Context context, ArrayList<FavoritBills> DefaultData) {
		if(DefaultData==null){
			DefaultData = new ArrayList<>();
		}
		DefaultData.clear();
		try {
			String json = AppTools.loadJSONFromAsset(context, "Jsons/Data/Favoris.json");

			Gson gson = new Gson();
			B3GResponseListFavoritBills response = gson.fromJson(json, B3GResponseListFavoritBills.class);

			// If the wrapper's result is null, addAll throws a NullPointerException that the catch
			// absorbs, and the list stays empty.
			DefaultData.addAll(response.getResult());
		} catch (Exception e) {
		}
	}

	@Override
	public int compareTo(FavoritBills another) {
		// Both categories are trimmed and lower-cased before comparing, so " Water" and "water"
		// tie. A null category on either side throws NullPointerException.
		return  this.getCategory().trim().toLowerCase().compareTo(another.getCategory().trim().toLowerCase());
	}
}

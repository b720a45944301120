/*
 * A Parcelable entry holding an icon, a URL, a class string and a text label. It is copied field
 * by field through a Parcel in the order icon, URL, class, text.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FavoriteSeviceViewModel implements Parcelable {
    private String Icon;
    private String Url;
    /**
     * The value is stored in the field Class but reached through getB3GClass and setB3GClass. The
     * accessor cannot be named getClass, because that method is final in Object and returns the
     * runtime type.
     */
    private String Class;
    private String Text;

    public FavoriteSeviceViewModel() {
    }
    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getB3GClass() {
        return Class;
    }

    public void setB3GClass(String b3gClass) {
        Class = b3gClass;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * The four strings are written in field order. The Parcel constructor must read them in the
     * same order, or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Icon);
        dest.writeString(this.Url);
        dest.writeString(this.Class);
        dest.writeString(this.Text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FavoriteSeviceViewModel(Parcel in) {
        this.Icon = in.readString();
        this.Url = in.readString();
        this.Class = in.readString();
        this.Text = in.readString();
    }

    public static final Creator<FavoriteSeviceViewModel> CREATOR = new Creator<FavoriteSeviceViewModel>() {
        @Override
        public FavoriteSeviceViewModel createFromParcel(Parcel source) {
            return new FavoriteSeviceViewModel(source);
        }

        @Override
        public FavoriteSeviceViewModel[] newArray(int size) {
            return new FavoriteSeviceViewModel[size];
        }
    };

	public static void defaultData(Context context, ArrayList<FavoriteSeviceViewModel> favoriteList) {
	}
}

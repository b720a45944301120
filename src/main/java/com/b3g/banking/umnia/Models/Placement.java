/*
 * Describes one placement record: folder number, type, amount, two date strings, a duration and a
 * rate. It is Parcelable so PlacementViewModel can send lists of them. writeToParcel and the
 * Parcel constructor share one field order and mix string, double and int writes. Dates stay as
 * strings, so no date parsing happens here.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Placement implements Parcelable {

    /**
     * Folder number
     */
    private String NumberFolder;

    /**
     * Folder Type
     */
    private String Type;

    /**
     * Placement amount
     */
    private double Amount;

    /**
     * Date blocking
     */
    private String DateBlocking;

    /**
     * Date Term
     */
    private String DateTerm;

    /**
     * Duration
     */
    private int Duration;

    /**
     * Rate
     */
    private double Rate;

    public Placement() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is NumberFolder, Type, Amount as double, DateBlocking, DateTerm, Duration as
        // int, Rate as double. The constructor reads the same types in the same order.
        dest.writeString(this.NumberFolder);
        dest.writeString(this.Type);
        dest.writeDouble(this.Amount);
        dest.writeString(this.DateBlocking);
        dest.writeString(this.DateTerm);
        dest.writeInt(this.Duration);
        dest.writeDouble(this.Rate);
    }

    /**
     * @param pc our parcelable
     */
    public Placement(Parcel pc){
        // Each read must use the type of its write: readDouble for Amount and Rate, and readInt
        // for Duration between the date strings and Rate. Swapping two of them shifts the parcel
        // position and corrupts every later field.
        this.NumberFolder = pc.readString();
        this.Type = pc.readString();
        this.Amount = pc.readDouble();
        this.DateBlocking = pc.readString();
        this.DateTerm = pc.readString();
        this.Duration = pc.readInt();
        this.Rate = pc.readDouble();
    }

    // Initializer of our parcelable
    public static final Creator<Placement> CREATOR = new Creator<Placement>() {
        public Placement createFromParcel(Parcel in) {
            // Reached through Placement.CREATOR, which PlacementViewModel passes to
            // createTypedArrayList for each element.
            return new Placement(in);
        }

        public Placement[] newArray(int size) {
            return new Placement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return Amount;
    }

    public String getDateBlocking() {
        return DateBlocking;
    }

    public String getDateTerm() {
        return DateTerm;
    }

    public int getDuration() {
        return Duration;
    }

    public String getNumberFolder() {
        return NumberFolder;
    }

    public double getRate() {
        return Rate;
    }

    public String getType() {
        return Type;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setDateBlocking(String dateBlocking) {
        DateBlocking = dateBlocking;
    }

    public void setDateTerm(String dateTerm) {
        DateTerm = dateTerm;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setNumberFolder(String numberFolder) {
        NumberFolder = numberFolder;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public void setType(String type) {
        Type = type;
    }


}

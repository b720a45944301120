/*
 * Holds two double amounts and an int duration for an Android Parcel, writing AcquisitionCost,
 * PersonalContribution and Duration in that order and reading them back by position.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SimulatorModel implements Parcelable {

    private double AcquisitionCost;
    private double PersonalContribution;
    private int Duration;

    /**
     * All three fields stay 0 until they are set.
     */
    public SimulatorModel(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.AcquisitionCost);
        dest.writeDouble(this.PersonalContribution);
        dest.writeInt(this.Duration);
    }


    /**
     * The reads must match the write sequence; reading Duration before the doubles would
     * misinterpret the bytes.
     */
    public SimulatorModel(Parcel in) {
        this.AcquisitionCost = in.readDouble();
        this.PersonalContribution = in.readDouble();
        this.Duration = in.readInt();
    }

    public static final Creator<SimulatorModel> CREATOR = new Creator<SimulatorModel>() {
        @Override
        public SimulatorModel createFromParcel(Parcel in) {
            return new SimulatorModel(in);
        }

        @Override
        public SimulatorModel[] newArray(int size) {
            return new SimulatorModel[size];
        }
    };

    public double getAcquisitionCost() {
        return AcquisitionCost;
    }

    public int getDuration() {
        return Duration;
    }

    public double getPersonalContribution() {
        return PersonalContribution;
    }

    public void setAcquisitionCost(double acquisitionCost) {
        AcquisitionCost = acquisitionCost;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setPersonalContribution(double personalContribution) {
        PersonalContribution = personalContribution;
    }
}

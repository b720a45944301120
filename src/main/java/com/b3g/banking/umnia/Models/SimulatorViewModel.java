/*
 * Holds three doubles (Echeance, VenteTTC and Marge) for an Android Parcel, written and read back
 * in that fixed order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SimulatorViewModel implements Parcelable{

    private double Echeance;
    private double VenteTTC;
    private double Marge;

    /**
     * The fields stay 0.0 until the setters run.
     */
    public SimulatorViewModel(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.Echeance);
        dest.writeDouble(this.VenteTTC);
        dest.writeDouble(this.Marge);
    }

    public SimulatorViewModel(Parcel in) {
        this.Echeance = in.readDouble();
        this.VenteTTC = in.readDouble();
        this.Marge = in.readDouble();
    }

    public static final Creator<SimulatorViewModel> CREATOR = new Creator<SimulatorViewModel>() {
        @Override
        public SimulatorViewModel createFromParcel(Parcel in) {
            return new SimulatorViewModel(in);
        }

        @Override
        public SimulatorViewModel[] newArray(int size) {
            return new SimulatorViewModel[size];
        }
    };

    public double getEcheance() {
        return Echeance;
    }

    public double getMarge() {
        return Marge;
    }

    public double getVenteTTC() {
        return VenteTTC;
    }

    public void setEcheance(double echeance) {
        Echeance = echeance;
    }

    public void setMarge(double marge) {
        Marge = marge;
    }

    public void setVenteTTC(double venteTTC) {
        VenteTTC = venteTTC;
    }
}

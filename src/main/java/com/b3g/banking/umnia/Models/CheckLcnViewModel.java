/*
 * Groups the cheque and bill lists of one result into a single Parcelable: four lists of sent
 * records, four of received records, a raw image byte array and an ImageCheckLcn object. The
 * defaultData methods of CheckLcnSent and CheckLcnReceived read LstCheck and LstCheckRec through
 * getResult() on the response wrapper. Parceling writes the ten members in a fixed order and the
 * Parcel constructor reads them back in that order. Each list uses the creator of its own element
 * type.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckLcnViewModel implements Parcelable {

    /**
     * Lists alternate between CheckLcnSent and CheckLcnReceived element types. That type decides
     * which CREATOR must be used when unparcelling each one.
     */
    private ArrayList<CheckLcnSent> LstCheck;
    private ArrayList<CheckLcnReceived> LstCheckRec;
    private ArrayList<CheckLcnSent> LstCheckAdv;
    private ArrayList<CheckLcnReceived> LstChRecAdv;
    private ArrayList<CheckLcnSent> LstLcn;
    private ArrayList<CheckLcnReceived> LstLcnRec;
    private ArrayList<CheckLcnSent> LstLcnSentAdv;
    private ArrayList<CheckLcnReceived> LstLcnRecAdv;
    /**
     * Raw image bytes are parcelled as a plain byte array, separately from the structured Imgs
     * object.
     */
    private byte[] LListImg;
    private ImageCheckLcn Imgs;


    public static final Creator<CheckLcnViewModel> CREATOR = new Creator<CheckLcnViewModel>() {
        @Override
        public CheckLcnViewModel createFromParcel(Parcel in) {
            return new CheckLcnViewModel(in);
        }

        @Override
        public CheckLcnViewModel[] newArray(int size) {
            return new CheckLcnViewModel[size];
        }
    };

    public ArrayList<CheckLcnSent> getLstCheck() {
        return LstCheck;
    }

    public void setLstCheck(ArrayList<CheckLcnSent> lstCheck) {
        LstCheck = lstCheck;
    }

    public ArrayList<CheckLcnReceived> getLstCheckRec() {
        return LstCheckRec;
    }

    public void setLstCheckRec(ArrayList<CheckLcnReceived> lstCheckRec) {
        LstCheckRec = lstCheckRec;
    }

    public ArrayList<CheckLcnSent> getLstCheckAdv() {
        return LstCheckAdv;
    }

    public void setLstCheckAdv(ArrayList<CheckLcnSent> lstCheckAdv) {
        LstCheckAdv = lstCheckAdv;
    }

    public ArrayList<CheckLcnReceived> getLstChRecAdv() {
        return LstChRecAdv;
    }

    public void setLstChRecAdv(ArrayList<CheckLcnReceived> lstChRecAdv) {
        LstChRecAdv = lstChRecAdv;
    }

    public ArrayList<CheckLcnSent> getLstLcn() {
        return LstLcn;
    }

    public void setLstLcn(ArrayList<CheckLcnSent> lstLcn) {
        LstLcn = lstLcn;
    }

    public ArrayList<CheckLcnReceived> getLstLcnRec() {
        return LstLcnRec;
    }

    public void setLstLcnRec(ArrayList<CheckLcnReceived> lstLcnRec) {
        LstLcnRec = lstLcnRec;
    }

    public ArrayList<CheckLcnSent> getLstLcnSentAdv() {
        return LstLcnSentAdv;
    }

    public void setLstLcnSentAdv(ArrayList<CheckLcnSent> lstLcnSentAdv) {
        LstLcnSentAdv = lstLcnSentAdv;
    }

    public ArrayList<CheckLcnReceived> getLstLcnRecAdv() {
        return LstLcnRecAdv;
    }

    public void setLstLcnRecAdv(ArrayList<CheckLcnReceived> lstLcnRecAdv) {
        LstLcnRecAdv = lstLcnRecAdv;
    }

    public byte[] getLListImg() {
        return LListImg;
    }

    public void setLListImg(byte[] lListImg) {
        LListImg = lListImg;
    }

    public ImageCheckLcn getImgs() {
        return Imgs;
    }

    public void setImgs(ImageCheckLcn imgs) {
        Imgs = imgs;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes a length followed by each element. A null list is written as a -1
        // length and comes back as null, not as an empty list.
        parcel.writeTypedList(this.LstCheck);
        parcel.writeTypedList(this.LstCheckRec);
        parcel.writeTypedList(this.LstCheckAdv);
        parcel.writeTypedList(this.LstChRecAdv);
        parcel.writeTypedList(this.LstLcn);
        parcel.writeTypedList(this.LstLcnRec);
        parcel.writeTypedList(this.LstLcnSentAdv);
        parcel.writeTypedList(this.LstLcnRecAdv);
        parcel.writeByteArray(this.LListImg);
        // writeParcelable records the class name before the data, so the reader can find the
        // concrete type through a class loader.
        parcel.writeParcelable(this.Imgs, i);
    }

    public CheckLcnViewModel(Parcel in) {
        // Each read must use the CREATOR that matches the element type written at that position.
        // Swapping the sent and received creators would misparse every field after that point.
        LstCheck = in.createTypedArrayList(CheckLcnSent.CREATOR);
        LstCheckRec = in.createTypedArrayList(CheckLcnReceived.CREATOR);
        LstCheckAdv = in.createTypedArrayList(CheckLcnSent.CREATOR);
        LstChRecAdv = in.createTypedArrayList(CheckLcnReceived.CREATOR);
        LstLcn = in.createTypedArrayList(CheckLcnSent.CREATOR);
        LstLcnRec = in.createTypedArrayList(CheckLcnReceived.CREATOR);
        LstLcnSentAdv = in.createTypedArrayList(CheckLcnSent.CREATOR);
        LstLcnRecAdv = in.createTypedArrayList(CheckLcnReceived.CREATOR);
        // createByteArray returns null when a null array was written, which keeps the round trip
        // symmetric with writeByteArray.
        LListImg = in.createByteArray();
        // The ImageCheckLcn class loader is passed so Android can resolve the class name stored by
        // writeParcelable.
        Imgs = in.readParcelable(ImageCheckLcn.class.getClassLoader());
    }

    public CheckLcnViewModel() {
    }

}

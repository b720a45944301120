/*
 * Holds the fields of one card operation and carries them through an Android Parcel: date, hour,
 * amount, authorisation and operation numbers, and type, place and direction strings. The parcel
 * constructor and writeToParcel must walk the twelve fields in the same order; OperationAmount is
 * the only double and sits in fifth place. compareTo orders operations by their OperationDate
 * string, so sorting a list of them follows that raw text.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardOperation implements Parcelable , Comparable<CardOperation>{

    private String CardNumber;
    private String OperationDate;
    /**
     * Kept apart from OperationDate, so two operations on the same date compare as equal whatever
     * their hours.
     */
    private String OperationHour;
    private String StatusCard;
    /**
     * Stored as a double, so the default constructor leaves it at 0.0 and the parcel carries it
     * with writeDouble rather than as text.
     */
    private double OperationAmount;
    private String AutorisationNumber;
    private String OperationNumber;
    private String OperationType;
    private String PlaceOperation;
    private String OperationDir;
    private String SensOperation;
    /**
     * Stored beside OperationDate, but compareTo uses only OperationDate.
     */
    private String OperationDateString;


    public CardOperation() {

    }

    /**
     * Reads four strings, then the amount as a double, then seven strings, which matches
     * writeToParcel. Adding a field on only one side shifts every later value.
     */
    public CardOperation(Parcel in) {
        CardNumber = in.readString();
        OperationDate = in.readString();
        OperationHour = in.readString();
        StatusCard = in.readString();
        OperationAmount = in.readDouble();
        AutorisationNumber = in.readString();
        OperationNumber = in.readString();
        OperationType = in.readString();
        PlaceOperation = in.readString();
        OperationDir = in.readString();
        SensOperation = in.readString();
        OperationDateString = in.readString();
    }

    public static final Creator<CardOperation> CREATOR = new Creator<CardOperation>() {
        @Override
        public CardOperation createFromParcel(Parcel in) {
            return new CardOperation(in);
        }

        @Override
        public CardOperation[] newArray(int size) {
            return new CardOperation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardNumber);
        dest.writeString(OperationDate);
        dest.writeString(OperationHour);
        dest.writeString(StatusCard);
        dest.writeDouble(OperationAmount);
        dest.writeString(AutorisationNumber);
        dest.writeString(OperationNumber);
        dest.writeString(OperationType);
        dest.writeString(PlaceOperation);
        dest.writeString(OperationDir);
        dest.writeString(SensOperation);
        dest.writeString(OperationDateString);
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getOperationDate() {
        return OperationDate;
    }

    public void setOperationDate(String operationDate) {
        OperationDate = operationDate;
    }

    public String getOperationHour() {
        return OperationHour;
    }

    public void setOperationHour(String operationHour) {
        OperationHour = operationHour;
    }

    public String getStatusCard() {
        return StatusCard;
    }

    public void setStatusCard(String statusCard) {
        StatusCard = statusCard;
    }

    public double getOperationAmount() {
        return OperationAmount;
    }

    public void setOperationAmount(double operationAmount) {
        OperationAmount = operationAmount;
    }

    public String getAutorisationNumber() {
        return AutorisationNumber;
    }

    public void setAutorisationNumber(String autorisationNumber) {
        AutorisationNumber = autorisationNumber;
    }

    public String getOperationNumber() {
        return OperationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        OperationNumber = operationNumber;
    }

    public String getOperationType() {
        return OperationType;
    }

    public void setOperationType(String operationType) {
        OperationType = operationType;
    }

    public String getPlaceOperation() {
        return PlaceOperation;
    }

    public void setPlaceOperation(String placeOperation) {
        PlaceOperation = placeOperation;
    }

    public String getOperationDir() {
        return OperationDir;
    }

    public void setOperationDir(String operationDir) {
        OperationDir = operationDir;
    }

    public String getSensOperation() {
        return SensOperation;
    }

    public void setSensOperation(String sensOperation) {
        SensOperation = sensOperation;
    }

    public String getOperationDateString() {
        return OperationDateString;
    }

    public void setOperationDateString(String operationDateString) {
        OperationDateString = operationDateString;
    }


    //for comparision

    @Override
    public int compareTo(CardOperation o) {
        // Compares the two OperationDate strings character by character, not as parsed dates. For
        // example, "10" sorts before "9" because '1' comes before '9', so the result follows
        // chronological order only when the stored format sorts that way. If either date is null,
        // a NullPointerException is thrown, which aborts any sort in progress.
        return this.getOperationDate().compareTo(o.getOperationDate());
    }
}

/*
 * Wraps a list of QuestionViewModel items for an Android Parcel, writing it as a typed list and
 * rebuilding each element with QuestionViewModel.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuestionsObject  implements Parcelable {
    /**
     * Null after the no-argument constructor until setResult is called; a null list goes into the
     * parcel as a null marker and comes back null, not as an empty list.
     */
    private ArrayList<QuestionViewModel> Result;

    public QuestionsObject() {
    }

    public QuestionsObject(Parcel in) {
        Result = in.createTypedArrayList(QuestionViewModel.CREATOR);
    }

    public static final Creator<QuestionsObject> CREATOR = new Creator<QuestionsObject>() {
        @Override
        public QuestionsObject createFromParcel(Parcel in) {
            return new QuestionsObject(in);
        }

        @Override
        public QuestionsObject[] newArray(int size) {
            return new QuestionsObject[size];
        }
    };

    public ArrayList<QuestionViewModel> getResult() {
        return Result;
    }

    public void setResult(ArrayList<QuestionViewModel> result) {
        Result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Result);
    }
}

/*
 * Pairs a question with a token, both strings, readable and settable through accessors and
 * parcelled as question then token.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

public class ForgotPasswordStepTWO implements Parcelable {
    private String Question, Token;

    public ForgotPasswordStepTWO() {
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Question is written before Token, and the Parcel constructor reads in the same sequence.
        // Swapping only one side would put the token into Question.
        parcel.writeString(Question);
        parcel.writeString(Token);
    }

    public ForgotPasswordStepTWO(Parcel in) {
        Question = in.readString();
        Token = in.readString();
    }

    public static final Creator<ForgotPasswordStepTWO> CREATOR = new Creator<ForgotPasswordStepTWO>() {
        @Override
        public ForgotPasswordStepTWO createFromParcel(Parcel parcel) {
            return new ForgotPasswordStepTWO(parcel);
        }

        // The newArray method returns an array of the given length whose slots start as null.
        @Override
        public ForgotPasswordStepTWO[] newArray(int i) {
            return new ForgotPasswordStepTWO[i];
        }
    };
}

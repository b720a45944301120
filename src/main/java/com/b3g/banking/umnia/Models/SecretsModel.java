/*
 * Holds five strings (password, question, answer, email and phone operator) and passes them
 * through an Android Parcel as plain strings in a fixed order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretsModel implements Parcelable{

    private String Password;
    private String Question;
    private String Answer;
    private String Email;
    private String PhoneOperator;

    public SecretsModel(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The values are written as unmodified strings, so the parcel holds the password and
        // answer exactly as set.
        dest.writeString(Password);
        dest.writeString(Question);
        dest.writeString(Answer);
        dest.writeString(Email);
        dest.writeString(PhoneOperator);
    }

    public SecretsModel(Parcel in) {
        this.Password = in.readString();
        this.Question = in.readString();
        this.Answer = in.readString();
        this.Email = in.readString();
        this.PhoneOperator = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; null fields round-trip as null.
     */
    public static final Creator<SecretsModel> CREATOR = new Creator<SecretsModel>() {
        @Override
        public SecretsModel createFromParcel(Parcel in) {
            return new SecretsModel(in);
        }

        @Override
        public SecretsModel[] newArray(int size) {
            return new SecretsModel[size];
        }
    };

    public String getAnswer() {
        return Answer;
    }

    public String getEmail() {
        return Email;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoneOperator() {
        return PhoneOperator;
    }

    public String getQuestion() {
        return Question;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoneOperator(String phoneOperator) {
        PhoneOperator = phoneOperator;
    }

    public void setQuestion(String question) {
        Question = question;
    }
}

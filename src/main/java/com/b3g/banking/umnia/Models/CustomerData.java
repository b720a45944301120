/*
 * Carries one customer's string fields between Android components as a Parcel. All eight values
 * are written and read back as plain strings in declaration order, which both methods must keep in
 * step. An instance is either rebuilt from a Parcel or created empty with every field null and
 * filled through setters.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerData implements Parcelable {
    private String CustomerId;
    private String Password;
    private String Question;
    private String Answer;
    private String Channel;
    private String TierId;
    private String Email;
    private String PhoneOperator;

    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, with Password and Answer written like every other
        // string. Reordering this list without reordering the constructor would shift each value
        // into the wrong field.
        dest.writeString(CustomerId);
        dest.writeString(Password);
        dest.writeString(Question);
        dest.writeString(Answer);
        dest.writeString(Channel);
        dest.writeString(TierId);
        dest.writeString(Email);
        dest.writeString(PhoneOperator);
    }

    /**
     * Reads the eight strings in the same order they were written at 273; a null written there
     * comes back as null here.
     */
    public CustomerData(Parcel in) {
        CustomerId = in.readString();
        Password = in.readString();
        Question = in.readString();
        Answer = in.readString();
        Channel = in.readString();
        TierId = in.readString();
        Email = in.readString();
        PhoneOperator = in.readString();
    }

    /**
     * Leaves all eight fields null; nothing checks that the setters were called before the object
     * is parcelled.
     */
    public CustomerData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getChannel() {
        return Channel;
    }

    public String getCustomerId() {
        return CustomerId;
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

    public String getTierId() {
        return TierId;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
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

    public void setTierId(String tierId) {
        TierId = tierId;
    }
}

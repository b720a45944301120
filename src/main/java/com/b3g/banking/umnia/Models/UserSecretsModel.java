/*
 * Pairs a client id with a question id and its answer, all as strings, and moves them through a
 * Parcel. writeToParcel writes them and the Parcel constructor, reached via CREATOR, reads them
 * back in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSecretsModel implements Parcelable {
    private String ClientId;
    private String QuestionId;
    private String Answer;

    /**
     * Fields stay null until set.
     */
    public UserSecretsModel() {
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ClientId);
        parcel.writeString(QuestionId);
        parcel.writeString(Answer);
    }
    /**
     * Reads ClientId, QuestionId and Answer in the order writeToParcel writes them. Any change to
     * one list must be made in the other.
     */
    public UserSecretsModel(Parcel in){
        ClientId = in.readString();
        QuestionId = in.readString();
        Answer = in.readString();
    }
    public static final Creator<UserSecretsModel> CREATOR = new Creator<UserSecretsModel>() {
        @Override
        public UserSecretsModel createFromParcel(Parcel parcel) {
            return new UserSecretsModel(parcel);
        }

        @Override
        public UserSecretsModel[] newArray(int i) {
            return new UserSecretsModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }
}

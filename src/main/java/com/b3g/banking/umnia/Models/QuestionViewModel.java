/*
 * Holds a question id and its text as a Parcelable, and provides defaultData to fill a list from a
 * bundled JSON asset. writeToParcel writes Id then Value, and the Parcel constructor reads them
 * back in that order. defaultData loads the asset through AppTools, parses it with Gson into a
 * response wrapper and copies the nested result into the caller's list.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class QuestionViewModel implements Parcelable {

    /**
     *the question ID
     */
    private String Id = null;

    /**
     *the question value
     */
    private String Value = null;

    public QuestionViewModel() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Value);
    }

    /**
     * Sets both fields directly, for building entries in code rather than from a parcel.
     */
    public QuestionViewModel(String id, String value)
    {
        this.Id = id;
        this.Value = value;
    }

    /**
     * @param pc our parcelable
     */
    public QuestionViewModel(Parcel pc){
        this.Id = pc.readString();
        this.Value = pc.readString();
    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<QuestionViewModel> CREATOR = new Parcelable.Creator<QuestionViewModel>() {
        public QuestionViewModel createFromParcel(Parcel in) {
            return new QuestionViewModel(in);
        }

        public QuestionViewModel[] newArray(int size) {
            return new QuestionViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return Id;
    }

    public String getValue() {
        return Value;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setValue(String value) {
        Value = value;
    }


    // static method to default data
    public static void defaultData(Context context, ArrayList<QuestionViewModel> listData){

        // ============ clear data
        listData.clear();

        // The caller's list has already been cleared here, so its earlier contents are replaced,
        // not appended to.
        String jsonData;

        // Any exception is swallowed, including one caused by a null from either getResult call.
        // Because the list was cleared first, it is left empty on failure.
        try
        {
            // ================= chargement data json
            jsonData = AppTools.loadJSONFromAsset(context, "Jsons/Data/listQuestions.json");

            Gson gson = new Gson();

            // The questions sit two levels deep: the wrapper's result has its own result, and that
            // inner result holds the list added below.
            B3GResponseListQuestionViewModel mResponse =
                    gson.fromJson(jsonData,
                            B3GResponseListQuestionViewModel.class);

            // =================== j'ajoute les éléments
            listData.addAll(mResponse.getResult().getResult());


        } catch (Exception ignored)
        {

        }

    }
}

/*
 * Carries one recharge record of six string fields (client id, beneficiary name, card number,
 * amount, debited account, operation date) as a Parcelable. It also supplies static defaultData to
 * fill a list from a bundled JSON asset. Values written by writeToParcel are restored, in the same
 * field order, by the Parcel constructor that CREATOR calls. defaultData reads the asset through
 * AppTools, parses it with Gson into a response wrapper and copies that wrapper's result into the
 * caller's list.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PPCardTransactionModel implements Parcelable {

    /**
     * The ID client
     */
    private String ClientId;

    /**
     * Beneficiary name
     */
    private String BeneficiaryName;

    /**
     * The card number
     */
    private String CardNumber;

    /**
     * The amount to recharge
     */
    private String Amount;

    /**
     * The debited account number
     */
    private String DebitedAccountNumber;

    /**
     * The operation date
     */
    private String OperationDate;

    public PPCardTransactionModel() {

    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with the Parcel constructor: ClientId, BeneficiaryName,
        // CardNumber, Amount, DebitedAccountNumber, OperationDate. Amount is kept as a string, so
        // its text is copied unchanged with no number formatting.
        dest.writeString(this.ClientId);
        dest.writeString(this.BeneficiaryName);
        dest.writeString(this.CardNumber);
        dest.writeString(this.Amount);
        dest.writeString(this.DebitedAccountNumber);
        dest.writeString(this.OperationDate);
    }

    /**
     * @param pc our parcelable
     */
    public PPCardTransactionModel(Parcel pc){

        // Reads back in the exact order written. Adding a field to only one of the two methods
        // shifts every later value into the wrong field.
        this.ClientId = pc.readString();
        this.BeneficiaryName = pc.readString();
        this.CardNumber = pc.readString();
        this.Amount = pc.readString();
        this.DebitedAccountNumber = pc.readString();
        this.OperationDate = pc.readString();
    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<PPCardTransactionModel> CREATOR = new Parcelable.Creator<PPCardTransactionModel>() {
        public PPCardTransactionModel createFromParcel(Parcel in) {
            return new PPCardTransactionModel(in);
        }

        public PPCardTransactionModel[] newArray(int size) {
            return new PPCardTransactionModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getDebitedAccountNumber() {
        return DebitedAccountNumber;
    }

    public String getOperationDate() {
        return OperationDate;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setDebitedAccountNumber(String debitedAccountNumber) {
        DebitedAccountNumber = debitedAccountNumber;
    }

    public void setOperationDate(String operationDate) {
        OperationDate = operationDate;
    }

    // static method to default data
    public static void defaultData(Context context, ArrayList<PPCardTransactionModel> listData){

        // ============ clear data
        listData.clear();

        // The caller's list has already been cleared at this point, so its earlier contents are
        // replaced, not appended to.
        String jsonData;

        // Any exception while loading or parsing is swallowed, including one from a null wrapper
        // or null result. Because the list was cleared first, the caller then gets an empty list
        // rather than an error.
        try
        {
            // ================= chargement data json
            jsonData = AppTools.loadJSONFromAsset(context, "Jsons/Data/HistoryRechargeMaysara.json");

            Gson gson = new Gson();

            // Gson maps the asset's JSON onto the response wrapper type. The records sit under its
            // result, which is added to listData in one addAll call.
            B3GResponseIEnumerablePPCardTransactionModel mResponse =
                    gson.fromJson(jsonData,
                            B3GResponseIEnumerablePPCardTransactionModel.class);

            // =================== j'ajoute les éléments
            listData.addAll(mResponse.getResult());


        } catch (Exception ignored)
        {

        }

    }
}

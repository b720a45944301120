/*
 * Holds a card beneficiary (card number, nickname and client id) and passes it through a Parcel.
 * The parcel constructor reads the three strings in the order writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class BeneficiaryCardDto implements Parcelable {
    private String CardNumber;
    private String Nickname;
    private String ClientId;

    public BeneficiaryCardDto() {
    }

    public BeneficiaryCardDto(Parcel in) {
        CardNumber = in.readString();
        Nickname = in.readString();
        ClientId = in.readString();

    }

    public static final Creator<BeneficiaryCardDto> CREATOR = new Creator<BeneficiaryCardDto>() {
        @Override
        public BeneficiaryCardDto createFromParcel(Parcel in) {
            return new BeneficiaryCardDto(in);
        }

        @Override
        public BeneficiaryCardDto[] newArray(int size) {
            return new BeneficiaryCardDto[size];
        }
    };

    public String getClientId() {
        return ClientId;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCardNumber(String cardNumber) {
        // Trims surrounding whitespace, so " 1234 " is stored as "1234", and null stays null. The
        // parcel constructor assigns the field directly and does not trim.
        this.CardNumber = cardNumber==null?null:cardNumber.trim();
    }

    public void setNickname(String nickname) {
        // The nickname follows the same trim-or-keep-null rule, while ClientId is stored
        // unchanged.
        this.Nickname =nickname==null?null: nickname.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes CardNumber, Nickname and ClientId, the order the parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel HolderBeneficiaryCard, int i) {
        HolderBeneficiaryCard.writeString(this.CardNumber);
        HolderBeneficiaryCard.writeString(this.Nickname);
        HolderBeneficiaryCard.writeString(this.ClientId);

    }
}

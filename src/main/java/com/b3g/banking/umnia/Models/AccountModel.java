/*
 * Parcelable holder for a list of Account objects plus one single Account. Both are written in the
 * order list then single account, and the Parcel constructor reads them back in that same order;
 * swapping either side would misread the data.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountModel implements Parcelable {
        private ArrayList<Account> AccountCurrencyList;

        public AccountModel() {}

        private Account AccountCurrency;

        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each element through its own writeToParcel without class
            // names, which is why the reader needs Account.CREATOR; a null list comes back as
            // null.
            dest.writeTypedList(this.AccountCurrencyList);
            // writeParcelable records the class name, so readParcelable needs a class loader that
            // can find Account.
            dest.writeParcelable(this.AccountCurrency, flags);
        }

        public AccountModel(Parcel in) {
            this.AccountCurrencyList = in.createTypedArrayList(Account.CREATOR);
            this.AccountCurrency = in.readParcelable(Account.class.getClassLoader());
        }

        @Override public int describeContents() {
            return 0;
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>() {
            public AccountModel createFromParcel(Parcel in) {
                return new AccountModel(in);
            }

            public AccountModel[] newArray(int size) {
                return new AccountModel[size];
            }
        };

        public Account getAccountCurrency() {
            return this.AccountCurrency;
        }

        public ArrayList<Account> getAccountCurrencyList() {
            return this.AccountCurrencyList;
        }

        public void setAccountCurrency(Account AccountCurrency) {
            this.AccountCurrency = AccountCurrency;
        }

        public void setAccountCurrencyList(ArrayList<Account> AccountCurrencyList) {
            this.AccountCurrencyList = AccountCurrencyList;
        }
}

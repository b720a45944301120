/*
 * Parcelable holder for one AccountVm and a list of AccountVm. Unlike AccountModel, the single
 * element is written before the list, and the Parcel constructor reads in that order too. Both
 * fields start as null until set, and a null value reads back as null after a parcel round trip.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountViewModel implements Parcelable {
    private AccountVm AccountVmElement = null;
    private ArrayList<AccountVm> AccountElementList = null;

    public AccountViewModel() {}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.AccountVmElement, flags);
        dest.writeTypedList(this.AccountElementList);
    }

    public AccountViewModel(Parcel in) {
        this.AccountVmElement = in.readParcelable(AccountVm.class.getClassLoader());
        // Uses AccountVm.CREATOR because writeTypedList stores no class names for its elements.
        this.AccountElementList = in.createTypedArrayList(AccountVm.CREATOR);
    }

    @Override public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AccountViewModel> CREATOR = new Parcelable.Creator<AccountViewModel>() {
        public AccountViewModel createFromParcel(Parcel in) {
            return new AccountViewModel(in);
        }

        public AccountViewModel[] newArray(int size) {
            return new AccountViewModel[size];
        }
    };

    public ArrayList<AccountVm> getAccountElementList() {
        return this.AccountElementList;
    }

    public AccountVm getAccountVmElement() {
        return this.AccountVmElement;
    }

    public void setAccountElementList(ArrayList<AccountVm> AccountElementList) {
        this.AccountElementList = AccountElementList;
    }

    public void setAccountVmElement(AccountVm AccountVmElement) {
        this.AccountVmElement = AccountVmElement;
    }

}

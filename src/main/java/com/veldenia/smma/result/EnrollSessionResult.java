/*
 * Parcelable result for an enrollment session, binding the generic session result to MultiEnroller
 * and EnrollParams; both constructors delegate, so reading and writing follow the base class's
 * parcel layout.
 */
package com.veldenia.smma.result;

import android.os.Parcel;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;

public class EnrollSessionResult extends RecognizerSessionResult<MultiEnroller, EnrollParams> {
    /**
     * Android looks up this static CREATOR to recreate results from a parcel via the parcel
     * constructor, or to allocate typed arrays.
     */
    public static final Creator<EnrollSessionResult> CREATOR = new Creator<EnrollSessionResult>() {
        @Override
        public EnrollSessionResult createFromParcel(Parcel in) {
            return new EnrollSessionResult(in);
        }

        @Override
        public EnrollSessionResult[] newArray(int size) {
            return new EnrollSessionResult[size];
        }
    };

    public EnrollSessionResult(EnrollParams params) {
        super(params);
    }

    public EnrollSessionResult(Parcel in) {
        super(in);
    }
}

/*
 * Parcelable result for an authentication session, binding the generic session result to
 * MultiAuthenticator and AuthParams; both constructors delegate, so the parcel layout is exactly
 * the base class's.
 */
package com.veldenia.smma.result;

import android.os.Parcel;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;

public class AuthSessionResult extends RecognizerSessionResult<MultiAuthenticator, AuthParams>
{
    /**
     * Android finds this static CREATOR to rebuild instances from a parcel through the parcel
     * constructor, or to size arrays.
     */
    public static final Creator<AuthSessionResult> CREATOR = new Creator<AuthSessionResult>() {
        @Override
        public AuthSessionResult createFromParcel(Parcel in) {
            return new AuthSessionResult(in);
        }

        @Override
        public AuthSessionResult[] newArray(int size) {
            return new AuthSessionResult[size];
        }
    };

    public AuthSessionResult(AuthParams params)
    {
        super(params);
    }

    public AuthSessionResult(Parcel in)
    {
        super(in);
    }
}

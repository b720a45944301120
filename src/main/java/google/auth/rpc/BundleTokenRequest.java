/*
 * Remote call that sends the scope and extras bundle over the binder and checks the result bundle.
 * It returns null on success, and otherwise throws GoogleAuthException carrying the result's
 * "Error" string.
 */
package google.auth.rpc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class BundleTokenRequest implements RemoteCall {

    public final String scope;

    public final Bundle extras;
    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        Bundle result = zzf.zza(binder).zza(scope, extras);
        RemoteCall.requireResult(result);
        String error = result.getString("Error");

        // Bundle.getBoolean returns false for a missing key, so a result without "booleanResult"
        // also ends in the exception.
        if(result.getBoolean("booleanResult")) return null;

        throw new GoogleAuthException(error);
    }

    public BundleTokenRequest(String scope, Bundle extras) {
        this.scope = scope;
        this.extras = extras;
    }
}

/*
 * Remote call that asks the binder for a result bundle for an account name. It maps the bundle's
 * "Error" string to a zzay status, and that status decides whether the call returns or which
 * exception it throws.
 */
package google.auth.rpc;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.internal.auth.zzay;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class RecoverableTokenRequest implements RemoteCall {

    public final String accountName;

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        Bundle result = zzf.zza(binder).zza(accountName);
        RemoteCall.requireResult(result);
        String error = result.getString("Error");

        Intent intent = result.getParcelable("userRecoveryIntent");
        zzay status = zzay.zzc(error);

        // Only the zzcm status counts as success and returns true.
        if(zzay.zzcm.equals(status)) {
            return true;
        } else if(!zzay.zza(status)) {
            throw new GoogleAuthException(error);
        } else {
            RemoteCall.LOGGER.w("GoogleAuthUtil", new Object[] {"isUserRecoverableError status: " + status});
            throw new UserRecoverableAuthException(error, intent);
        }
    }

    public RecoverableTokenRequest(String accountName) {
        this.accountName = accountName;
    }
}

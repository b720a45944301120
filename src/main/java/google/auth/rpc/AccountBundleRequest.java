/*
 * Remote call that wraps the binder with zzf.zza and asks it for a Bundle for the stored account.
 * The bundle is passed through RemoteCall.requireResult and then returned unchanged.
 */
package google.auth.rpc;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountBundleRequest implements RemoteCall {

    public final Account account;

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        Bundle bundle = zzf.zza(binder).zza(account);
        RemoteCall.requireResult(bundle);
        return bundle;
    }

    public AccountBundleRequest(Account account) {
        this.account = account;
    }
}

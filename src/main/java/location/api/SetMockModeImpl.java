/*
 * Sets mock mode. doExecute passes the stored flag and a task source from zza to zzA on the zzda
 * client, and the task's outcome becomes this method's result.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzda;

public final class SetMockModeImpl extends LocationApiMethod {

    public final boolean mockMode;

    public SetMockModeImpl(GoogleApiClient googleApiClient, boolean mockMode) {
        super(googleApiClient);
        this.mockMode = mockMode;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzA(this.mockMode, zza(this));
    }
}

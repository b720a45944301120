/*
 * A flush request in the LocationApiMethod family. When executed, it casts the connected client to
 * zzda and calls zzr with a task source, and the outcome of that task becomes this method's
 * result.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsImpl extends LocationApiMethod {
    public FlushLocationsImpl(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzda locationClient = (zzda) anyClient;
        TaskCompletionSource callback = zza(this);
        locationClient.zzr(callback);
    }
}

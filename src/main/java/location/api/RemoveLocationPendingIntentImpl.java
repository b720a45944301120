/*
 * Removes location updates tied to a PendingIntent. doExecute calls zzD on the zzda client with
 * the intent, a task source from zza, and null as the last argument.
 */
package location.api;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzda;

public final class RemoveLocationPendingIntentImpl extends LocationApiMethod {

    /**
     * The intent whose updates are removed, passed as given.
     */
    public final PendingIntent pendingIntent;

    public RemoveLocationPendingIntentImpl(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzD(this.pendingIntent, zza(this), null);
    }
}

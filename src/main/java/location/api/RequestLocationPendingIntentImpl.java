/*
 * Requests location updates delivered to a PendingIntent. doExecute passes the stored intent and
 * LocationRequest to zzw on the zzda client, with a task source from zza whose outcome becomes
 * this method's result.
 */
package location.api;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationPendingIntentImpl extends LocationApiMethod {

    public final PendingIntent pendingIntent;
    /**
     * Sent along with the intent unchanged; this class does not inspect or validate it.
     */
    public final LocationRequest locationRequest;

    public RequestLocationPendingIntentImpl(GoogleApiClient googleApiClient, PendingIntent pendingIntent, LocationRequest locationRequest) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzw(this.pendingIntent, this.locationRequest, zza(this));
    }
}

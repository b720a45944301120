/*
 * Registers a LocationCallback through the zzda client. doExecute builds a listener key for the
 * stored callback, tagged "LocationCallback". It passes that key to zzB along with true and a task
 * source from zza.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationCallback;

public final class RequestLocationCallbackImpl extends LocationApiMethod {

    /**
     * Stored as given; a new key is created from it on each doExecute.
     */
    public final LocationCallback callback;

    public RequestLocationCallbackImpl(GoogleApiClient googleApiClient, LocationCallback locationCallback) {
        super(googleApiClient);
        this.callback = locationCallback;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzB(ListenerHolders.createListenerKey(this.callback, "LocationCallback"), true, zza(this));
    }
}

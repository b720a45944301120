/*
 * Requests location updates for a listener kept in a ListenerHolder. doExecute wraps the holder in
 * a fresh ListenerHolderRef and passes it to zzv on the zzda client, with the request and a task
 * source from zza.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationWithListenerImpl extends LocationApiMethod {

    /**
     * Each execution builds a new ListenerHolderRef around this holder, so a later zzc swap on
     * that ref leaves this field unchanged.
     */
    public final ListenerHolder listenerHolder;
    public final LocationRequest locationRequest;

    public RequestLocationWithListenerImpl(GoogleApiClient googleApiClient, ListenerHolder listenerHolder, LocationRequest locationRequest) {
        super(googleApiClient);
        this.listenerHolder = listenerHolder;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzv(new ListenerHolderRef(this.listenerHolder), this.locationRequest, zza(this));
    }
}

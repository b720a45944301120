/*
 * Registers a LocationListener through the zzda client. doExecute builds a listener key for the
 * stored listener, tagged "LocationListener". It passes that key to zzC along with true and a task
 * source from zza.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationListener;

public final class RequestLocationListenerImpl extends LocationApiMethod {

    /**
     * Stored as given; a new key is created from it on each doExecute.
     */
    public final LocationListener listener;

    public RequestLocationListenerImpl(GoogleApiClient googleApiClient, LocationListener locationListener) {
        super(googleApiClient);
        this.listener = locationListener;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzC(ListenerHolders.createListenerKey(this.listener, "LocationListener"), true, zza(this));
    }
}

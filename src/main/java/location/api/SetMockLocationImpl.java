/*
 * Sets a mock Location. doExecute passes the stored location and a task source from zza to zzz on
 * the zzda client, and the task's outcome becomes this method's Status result.
 */
package location.api;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzda;

public final class SetMockLocationImpl extends LocationApiMethod {

    public final Location location;

    public SetMockLocationImpl(GoogleApiClient googleApiClient, Location location) {
        super(googleApiClient);
        this.location = location;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzda) anyClient).zzz(this.location, zza(this));
    }
}

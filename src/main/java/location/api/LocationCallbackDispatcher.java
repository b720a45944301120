/*
 * Receives events for a LocationCallback and forwards each through the zzcs holder. zzd and zze
 * wrap the availability or result in a notifier. zzf sends a LocationCallbackRemovalNotifier,
 * which calls the holder's zzb.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzq;

public final class LocationCallbackDispatcher extends zzq {
    public final zzcs holder;

    public LocationCallbackDispatcher(zzcs holder) {
        this.holder = holder;
    }

    @Override
    public final void zzd(LocationAvailability locationAvailability) throws RemoteException {
        // The holder is read through zza on every event, so a holder swapped in by zzc applies to
        // later events.
        this.holder.zza().notifyListener(new LocationAvailabilityNotifier(locationAvailability));
    }

    @Override
    public final void zze(LocationResult locationResult) throws RemoteException {
        this.holder.zza().notifyListener(new LocationResultNotifier(locationResult));
    }

    @Override
    public final void zzf() {
        this.holder.zza().notifyListener(new LocationCallbackRemovalNotifier(this));
    }

}

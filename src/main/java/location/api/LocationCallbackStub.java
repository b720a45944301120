/*
 * LocationListener counterpart of LocationCallbackDispatcher. zzd wraps each Location in a
 * LocationListenerNotifier, and zze sends a ListenerRemovalNotifier; both go through the holder's
 * current ListenerHolder.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.location.zzt;

public final class LocationCallbackStub extends zzt {

    public final zzcs holder;

    public LocationCallbackStub(zzcs holder) {
        this.holder = holder;
    }

    @Override
    public final void zzd(Location location) {
        this.holder.zza().notifyListener(new LocationListenerNotifier(location));
    }

    @Override
    public final void zze() {
        this.holder.zza().notifyListener(new ListenerRemovalNotifier(this));
    }

}

/*
 * Notifier that LocationCallbackStub.zzd creates for each Location. notifyListener casts the
 * delivered listener to LocationListener and calls onLocationChanged with the stored location.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationListenerNotifier implements ListenerHolder.Notifier {
    @Override
    public final void onNotifyListenerFailed() {

    }

    public final Location location;

    public LocationListenerNotifier(Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((LocationListener) obj).onLocationChanged(this.location);
    }
}

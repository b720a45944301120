/*
 * Notifier that delivers one LocationAvailability to a LocationCallback.
 * LocationCallbackDispatcher.zzd creates one per update, and notifyListener casts the listener it
 * receives to LocationCallback.
 */
package location.api;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    @Override
    public final void onNotifyListenerFailed() {

    }

    /**
     * The availability passed to onLocationAvailability, stored as received.
     */
    public final LocationAvailability locationAvailability;

    public LocationAvailabilityNotifier(LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationAvailability(this.locationAvailability);
    }
}

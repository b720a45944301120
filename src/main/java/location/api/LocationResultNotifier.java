/*
 * Notifier that LocationCallbackDispatcher.zze creates for each LocationResult. notifyListener
 * casts the delivered listener to LocationCallback and hands it the stored result through
 * onLocationResult.
 */
package location.api;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    @Override
    public final void onNotifyListenerFailed() {

    }

    public final LocationResult locationResult;

    public LocationResultNotifier(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationResult(this.locationResult);
    }
}

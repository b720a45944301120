/*
 * Notifier created by LocationCallbackDispatcher.zzf. When given the registered LocationCallback,
 * it does not call it. Instead it invokes zzb on the dispatcher's shared zzcs holder, the same
 * holder that events go through.
 */
package location.api;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRemovalNotifier implements ListenerHolder.Notifier {
    @Override
    public final void onNotifyListenerFailed() {

    }

    public final LocationCallbackDispatcher dispatcher;

    public LocationCallbackRemovalNotifier(LocationCallbackDispatcher locationCallbackDispatcher) {
        this.dispatcher = locationCallbackDispatcher;
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback callback = (LocationCallback) obj;
        this.dispatcher.holder.zzb();
    }
}

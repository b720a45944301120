/*
 * Notifier that LocationCallbackStub.zze hands to its holder. When the listener is delivered, it
 * calls zzb on the stub's shared zzcs holder instead of calling the listener.
 */
package location.api;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class ListenerRemovalNotifier implements ListenerHolder.Notifier {
    @Override
    public final void onNotifyListenerFailed() {

    }

    public final LocationCallbackStub dispatcher;

    public ListenerRemovalNotifier(LocationCallbackStub locationCallbackStub) {
        this.dispatcher = locationCallbackStub;
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationListener listener = (LocationListener) obj;
        this.dispatcher.holder.zzb();
    }
}

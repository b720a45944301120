/*
 * Holds one ListenerHolder behind the zzcs interface. zza reads the holder and zzc swaps it, both
 * under this object's lock. The request impls create one of these per request.
 */
package location.api;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzcs;

public final class ListenerHolderRef implements zzcs {
    @GuardedBy("this")
    public ListenerHolder holder;

    public ListenerHolderRef(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    @Override
    public final synchronized ListenerHolder zza() {
        return this.holder;
    }

    @Override
    public final void zzb() {
    }

    // Swaps in a new holder, clearing the previous one.
    @Override
    public final synchronized void zzc(ListenerHolder listenerHolder) {
        // Passing the holder that is already held is a no-op and does not clear it.
        if (this.holder != listenerHolder) {
            this.holder.clear();
            this.holder = listenerHolder;
        }
    }
}

/*
 * Remote call that registers a listener with a zzda client and also acts as the zzcs holder for
 * that listener. accept passes the current key and the registered flag to the
 * RemoteListenerRegistrar. zzb clears the flag and unregisters the key, and zzc swaps holders.
 * Both the holder and the flag are read and written under this object's lock.
 */
package location.api;

import android.os.RemoteException;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbp;
import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterListenerRemoteCall implements RemoteCall, zzcs {
    public final zzbp clientCall;
    @GuardedBy("this")
    public ListenerHolder listenerHolder;
    /**
     * Starts true and is set false only by zzb; accept passes its value on to the registrar.
     */
    @GuardedBy("this")
    public boolean registered;
    public final RemoteListenerRegistrar registrar;

    public RegisterListenerRemoteCall(zzbp client, ListenerHolder listenerHolder, RemoteListenerRegistrar remoteListenerRegistrar) {
        this.clientCall = client;
        this.registered = true;
        this.listenerHolder = listenerHolder;
        this.registrar = remoteListenerRegistrar;
    }

    @Override
    public final synchronized ListenerHolder zza() {
        return this.listenerHolder;
    }

    // Takes the current listener key and hands it to the registrar; completes with false when none is left.
    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        ListenerHolder.ListenerKey listenerKey;
        zzda locationClient = (zzda) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        boolean wasRegistered = false;
        // The key and the flag are read in one locked block, so a concurrent zzb cannot change the
        // flag between the two reads.
        synchronized (this) {
            listenerKey = this.listenerHolder.getListenerKey();
            if (this.registered) {
                wasRegistered = true;
            }
            // The holder is cleared after its key is taken and before the registrar runs.
            this.listenerHolder.clear();
        }
        if (listenerKey == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
        } else {
            this.registrar.register(locationClient, listenerKey, wasRegistered, taskCompletionSource);
        }
    }

    // Marks the listener as no longer registered and unregisters it from the client.
    @Override
    public final void zzb() {
        ListenerHolder.ListenerKey listenerKey;
        synchronized (this) {
            this.registered = false;
            listenerKey = this.listenerHolder.getListenerKey();
        }
        // Unregistration is requested only when the holder still has a key.
        if (listenerKey != null) {
            this.clientCall.doUnregisterEventListener(listenerKey, 2441);
        }
    }

    @Override
    public final synchronized void zzc(ListenerHolder listenerHolder) {
        // Passing the same holder is a no-op; otherwise the old holder is cleared before the swap.
        if (this.listenerHolder != listenerHolder) {
            this.listenerHolder.clear();
            this.listenerHolder = listenerHolder;
        }
    }
}

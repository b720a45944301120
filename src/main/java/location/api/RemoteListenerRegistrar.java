/*
 * Strategy that RegisterListenerRemoteCall.accept calls to do the registration. It is given the
 * client, the listener key, the registered flag and the task to complete.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteListenerRegistrar {
    void register(zzda locationClient, ListenerHolder.ListenerKey listenerKey, boolean registered, TaskCompletionSource taskCompletionSource) throws RemoteException;
}

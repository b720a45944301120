/*
 * zzj callback used when removing updates. zzd completes the task from the result's status, and
 * zze calls zze on the zzu it was built with.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveUpdatesTaskCallback extends zzj {
    public final TaskCompletionSource completionSource;
    public final zzu removeUpdates;

    public RemoveUpdatesTaskCallback(TaskCompletionSource taskCompletionSource, zzu removeUpdates) {
        this.completionSource = taskCompletionSource;
        this.removeUpdates = removeUpdates;
    }

    @Override
    public final void zzd(zzg result) {
        // Success completes the task with no value; any other status fails it with an
        // ApiException.
        TaskUtil.setResultOrApiException(result.getStatus(), this.completionSource);
    }

    @Override
    public final void zze() throws RemoteException {
        this.removeUpdates.zze();
    }

}

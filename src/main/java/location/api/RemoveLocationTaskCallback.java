/*
 * zzj callback used when removing a callback's updates. zzd completes the task from the result's
 * status, and zze forwards to zzf on the zzr it was built with.
 */
package location.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationTaskCallback extends zzj {
    public final TaskCompletionSource completionSource;
    public final zzr locationCallbackStub;

    public RemoveLocationTaskCallback(TaskCompletionSource taskCompletionSource, zzr locationCallbackStub) {
        this.completionSource = taskCompletionSource;
        this.locationCallbackStub = locationCallbackStub;
    }

    @Override
    public final void zzd(zzg result) {
        // Success completes the task with no value; any other status fails it with an
        // ApiException.
        TaskUtil.setResultOrApiException(result.getStatus(), this.completionSource);
    }

    @Override
    public final void zze() throws RemoteException {
        this.locationCallbackStub.zzf();
    }
}

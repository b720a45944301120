/*
 * zzj callback that completes a task when zzd receives a zzg result.
 */
package location.api;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallback extends zzj {
    /**
     * Returned as the task's value on success; it is not inspected here.
     */
    public final Object clientKey;

    public final TaskCompletionSource completionSource;

    public LocationStatusCallback(Object clientKey, TaskCompletionSource taskCompletionSource) {
        this.clientKey = clientKey;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void zzd(zzg result) {
        // On a successful status the task completes with clientKey; otherwise it fails with an
        // ApiException holding the status.
        TaskUtil.setResultOrApiException(result.getStatus(), this.clientKey, this.completionSource);
    }

    @Override
    public final void zze() {
    }
}

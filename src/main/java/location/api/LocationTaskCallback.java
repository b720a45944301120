/*
 * zzp callback that completes a task with the Location delivered to zzb.
 */
package location.api;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzp;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskCallback extends zzp {

    public final TaskCompletionSource completionSource;

    public LocationTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, Location location) {
        // A successful status completes the task with the location. Any other status fails it with
        // an ApiException carrying the status.
        TaskUtil.setResultOrApiException(status, location, this.completionSource);
    }
}

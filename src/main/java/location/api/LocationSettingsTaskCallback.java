/*
 * Task-based counterpart of LocationSettingsResultHolderCallback. zzb completes a task from the
 * settings result instead of setting it on a ResultHolder.
 */
package location.api;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzr;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsTaskCallback extends zzr {
    public final TaskCompletionSource completionSource;

    @Override
    public final void zzb(LocationSettingsResult locationSettingsResult) {
        // When the status is successful, the task completes with a LocationSettingsResponse
        // wrapping the whole result. Otherwise it fails with an ApiException carrying that status.
        TaskUtil.setResultOrApiException(locationSettingsResult.getStatus(), new LocationSettingsResponse(locationSettingsResult), this.completionSource);
    }

    public LocationSettingsTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

}

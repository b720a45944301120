/*
 * Base for location calls run through a GoogleApiClient. Each subclass's doExecute calls the
 * connected client with a TaskCompletionSource from zza. That source feeds the task's outcome back
 * into this method as a Status result.
 */
package location.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbp;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class LocationApiMethod extends BaseImplementation.ApiMethodImpl {
    public LocationApiMethod(GoogleApiClient googleApiClient) {
        // Binds every subclass to zzbp.zzb and the given client.
        super(zzbp.zzb, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failure is reported as the Status itself, which serves as the Result.
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        // The cast means an argument that is not a Result throws ClassCastException here.
        super.setResult((Result) obj);
    }

    /**
     * A task source whose outcome becomes the holder's result: success, cancel or the failure's
     * status (the library's zzau.zza and its zzah listener, which can't be reached from here).
     */
    static TaskCompletionSource zza(BaseImplementation.ResultHolder holder) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.getTask().addOnCompleteListener(task -> {
            Exception failure = task.getException();
            // Success is checked first, and a canceled task is never successful. For any other
            // failure, an ApiException keeps its own status, while other exceptions become
            // RESULT_INTERNAL_ERROR.
            if (task.isSuccessful()) {
                holder.setResult(Status.RESULT_SUCCESS);
            } else if (task.isCanceled()) {
                holder.setFailedResult(Status.RESULT_CANCELED);
            } else {
                holder.setFailedResult(failure instanceof ApiException ? ((ApiException) failure).getStatus() : Status.RESULT_INTERNAL_ERROR);
            }
        });
        return source;
    }
}

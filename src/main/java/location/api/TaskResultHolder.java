/*
 * ResultHolder that completes a TaskCompletionSource instead of holding a result. Anything that
 * reports through setResult and setFailedResult, as the listener from LocationApiMethod.zza does,
 * can therefore complete a task.
 */
package location.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource completionSource;

    @Override
    public final void setResult(Object obj) {
        // The result must be a Status or the cast throws. Success completes the task with null;
        // any other status fails it with an ApiException.
        TaskUtil.setResultOrApiException((Status) obj, null, this.completionSource);
    }

    public TaskResultHolder(TaskCompletionSource taskCompletionSource) {
        // A null source throws here rather than on first use.
        Preconditions.checkNotNull(taskCompletionSource);
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void setFailedResult(@Nullable Status status) {
        // A null status is ignored, which leaves the task uncompleted.
        if (status != null) {
            this.completionSource.setException(new ApiException(status));
        }
    }

}

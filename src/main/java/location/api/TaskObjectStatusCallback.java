/*
 * IStatusCallback stub that completes a task with a fixed value. onResult sets clientKey as the
 * result when the status is successful, and an ApiException carrying the status otherwise.
 */
package location.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskObjectStatusCallback extends IStatusCallback.Stub {

    /**
     * Returned unchanged as the task's value.
     */
    public final Object clientKey;
    public final TaskCompletionSource completionSource;

    public TaskObjectStatusCallback(Object clientKey, TaskCompletionSource taskCompletionSource) {
        this.clientKey = clientKey;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.clientKey, this.completionSource);
    }
}

/*
 * Base call class for the ActivityRecognition API on a GoogleApiClient, which fixes the API and
 * the result typing for its subclasses.
 */
package location.api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.ActivityRecognition;

/**
 * Base for the activity-recognition calls made through GoogleApiClient; a failure result is just
 * the Status itself.
 */
public abstract class ActivityDetectionApiMethod extends BaseImplementation.ApiMethodImpl {
    public ActivityDetectionApiMethod(GoogleApiClient googleApiClient) {
        super(ActivityRecognition.API, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so the failure status is handed back as the result.
        return status;
    }

    @Override
    public final void setResult(Object obj) {
        // The cast throws ClassCastException if anything other than a Result is passed.
        super.setResult((Result) obj);
    }
}

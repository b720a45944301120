package location.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbp;

/**
 * Base for the location API calls made through GoogleApiClient; a failure result is just the
 * Status itself.
 */
public abstract class LocationApiMethod extends BaseImplementation.ApiMethodImpl {
    public LocationApiMethod(GoogleApiClient googleApiClient) {
        super(zzbp.zzb, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A Status is already a Result, so no wrapper type is needed.
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        // Results must implement Result or the cast throws.
        super.setResult((Result) obj);
    }
}

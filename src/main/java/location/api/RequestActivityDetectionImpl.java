/*
 * Requests activity detection. doExecute validates the stored intent and interval, then calls zzr
 * on the zzf client's service with the interval, true and the intent. Once that call returns, it
 * sets RESULT_SUCCESS.
 */
package location.api;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzf;
import com.google.android.gms.internal.location.zzo;

public final class RequestActivityDetectionImpl extends ActivityDetectionApiMethod {

    public final long detectionIntervalMillis;
    public final PendingIntent pendingIntent;

    public RequestActivityDetectionImpl(GoogleApiClient googleApiClient, long detectionIntervalMillis, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.detectionIntervalMillis = detectionIntervalMillis;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzf activityClient = (zzf) anyClient;
        long intervalMillis = this.detectionIntervalMillis;
        PendingIntent intent = this.pendingIntent;
        // Both checks run before the service call. A null intent throws NullPointerException and a
        // negative interval throws IllegalArgumentException, so 0 is accepted but -1 is rejected.
        Preconditions.checkNotNull(intent);
        Preconditions.checkArgument(intervalMillis >= 0, "detectionIntervalMillis must be >= 0");
        ((zzo) activityClient.getService()).zzr(intervalMillis, true, intent);
        // A RemoteException from the service call skips this line and propagates out of doExecute.
        setResult(Status.RESULT_SUCCESS);
    }
}

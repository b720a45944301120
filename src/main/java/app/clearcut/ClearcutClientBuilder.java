/*
 * Supplies the Google Play services API framework with a factory that builds the zzj client when a
 * GoogleApiClient connects.
 */
package app.clearcut;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.clearcut.zzj;

public final class ClearcutClientBuilder extends Api.AbstractClientBuilder<zzj, Object> {
    @Override
    public final zzj buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument is accepted but not passed on, so whatever options are given for
        // this API never reach zzj.
        return new zzj(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}

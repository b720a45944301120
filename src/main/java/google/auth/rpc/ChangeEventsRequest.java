/*
 * Remote call that builds an AccountChangeEventsRequest from the stored account name and event
 * index. It sends the request over the binder and returns the list of events from the response.
 */
package google.auth.rpc;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class ChangeEventsRequest implements RemoteCall {

    public final String accountName;

    public final int eventIndex;

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        // The request object is built again on each call from the final fields, so one instance
        // can be invoked repeatedly with the same parameters.
        AccountChangeEventsResponse response = zzf.zza(binder).zza(new
                AccountChangeEventsRequest().setAccountName(accountName).setEventIndex(eventIndex));
        // The response is passed to RemoteCall.requireResult before use, just as the other requests pass their result
        // bundles.
        RemoteCall.requireResult(response);
        return response.getEvents();
    }

    public ChangeEventsRequest(String accountName, int eventIndex) {
        this.accountName = accountName;
        this.eventIndex = eventIndex;
    }
}

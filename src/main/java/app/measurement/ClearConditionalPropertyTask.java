/*
 * Holds the name, origin and parameters of a conditional user property until execute runs. It then
 * passes them to clearConditionalUserProperty on the service's g. Preconditions.checkNotNull
 * throws NullPointerException if g is null, and a RemoteException from the call propagates to
 * execute's caller.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbs;

public final class ClearConditionalPropertyTask extends MeasurementTask {
    public final zzbs measurementService;
    public final String name;
    public final String origin;
    public final Bundle params;

    public ClearConditionalPropertyTask(zzbs measurementService, String name, String origin, Bundle params) {
        super(measurementService, true);
        this.measurementService = measurementService;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.measurementService.g)
                .clearConditionalUserProperty(this.name, this.origin, this.params);
    }
}

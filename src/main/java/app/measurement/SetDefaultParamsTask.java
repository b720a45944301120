/*
 * Holds a Bundle of default event parameters until execute runs, then hands it to
 * setDefaultEventParameters on the service's g. checkNotNull throws if g is null, and a
 * RemoteException reaches the caller.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbs;

public final class SetDefaultParamsTask extends MeasurementTask {
    public final zzbs measurementService;
    public final Bundle defaultParams;

    public SetDefaultParamsTask(zzbs measurementService, Bundle defaultParams) {
        super(measurementService, true);
        this.measurementService = measurementService;
        this.defaultParams = defaultParams;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.measurementService.g)
                .setDefaultEventParameters(this.defaultParams);
    }
}

/*
 * Holds a measurement event listener until execute runs, then registers it with
 * registerOnMeasurementEventListener on the service's g. A null g makes checkNotNull throw
 * NullPointerException, and a RemoteException from the call propagates.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbs;

public final class RegisterMeasurementListenerTask extends MeasurementTask {
    public final zzbs measurementService;
    public final MeasurementEventListener listener;

    public RegisterMeasurementListenerTask(zzbs measurementService, MeasurementEventListener listener) {
        super(measurementService, true);
        this.measurementService = measurementService;
        this.listener = listener;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.measurementService.g)
                .registerOnMeasurementEventListener(this.listener);
    }
}

/*
 * Holds an event interceptor until execute runs, then installs it with setEventInterceptor on the
 * service's g. checkNotNull throws if g is null, and a RemoteException reaches the caller.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbs;

public final class SetEventInterceptorTask extends MeasurementTask {
    public final zzbs measurementService;
    public final EventInterceptor interceptor;

    public SetEventInterceptorTask(zzbs measurementService, EventInterceptor interceptor) {
        super(measurementService, true);
        this.measurementService = measurementService;
        this.interceptor = interceptor;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.measurementService.g)
                .setEventInterceptor(this.interceptor);
    }
}

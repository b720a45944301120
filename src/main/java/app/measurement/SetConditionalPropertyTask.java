/*
 * Holds a parameter Bundle until execute runs, then sets a conditional user property with it on
 * the service's g. Along with it, it passes the timestamp field inherited from MeasurementTask. A
 * null g throws NullPointerException.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbs;

public final class SetConditionalPropertyTask extends MeasurementTask {
    public final zzbs measurementService;
    public final Bundle params;

    public SetConditionalPropertyTask(zzbs measurementService, Bundle params) {
        super(measurementService, true);
        this.measurementService = measurementService;
        this.params = params;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(this.measurementService.g)
                .setConditionalUserProperty(this.params, this.timestamp);
    }
}

/*
 * Forwards every content change notification to zzc on the wrapped zzeo. The null Handler means
 * onChange runs on whichever thread delivers the notification.
 */
package app.measurement;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzeo;

public final class ConfigObserver extends ContentObserver {
    public final zzeo updater;

    public ConfigObserver(zzeo zzeo) {
        super(null);
        this.updater = zzeo;
    }

    @Override
    public final void onChange(boolean z) {
        this.updater.zzc();
    }
}

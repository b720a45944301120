/*
 * Sets the static flag zzej.a to true on any content change. The null Handler needs no looper.
 */
package app.measurement;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzej;

public final class FlagObserver extends ContentObserver {
    public FlagObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        zzej.a.set(true);
    }
}

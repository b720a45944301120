/*
 * Adapter from the zzr callback to a ResultHolder. The LocationSettingsResult given to zzb is set
 * on the holder as is, whatever its status.
 */
package location.api;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzr;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsResultHolderCallback extends zzr {
    public final BaseImplementation.ResultHolder resultHolder;

    public LocationSettingsResultHolderCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zzb(LocationSettingsResult locationSettingsResult) {
        this.resultHolder.setResult(locationSettingsResult);
    }
}

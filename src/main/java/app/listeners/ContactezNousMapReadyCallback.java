/*
 * Map callback that stores the delivered map on the activity and then has the activity's static
 * setup routine configure it.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ContactezNousActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ContactezNousMapReadyCallback implements OnMapReadyCallback {

    public final ContactezNousActivity activity;

    public ContactezNousMapReadyCallback(ContactezNousActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        activity.map = googleMap;

        // Setup runs only for a non-null map, and any exception it throws is caught here and not
        // rethrown.
        if (activity.map != null) {
            try {
                ContactezNousActivity.setupMap(activity);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}

/*
 * Adapter listener for the agencies screen whose only working method checks the CALL_PHONE runtime
 * permission and asks the activity to request it when missing; the data-change and detail
 * callbacks do nothing.
 */
package app.listeners;

import android.Manifest;

import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.Activities.NosAgencesActivity;
import com.b3g.banking.umnia.Adapters.AgenceAdapter;

public final class AgencesPermissionListener implements AgenceAdapter.OnDataChangeListener {
    public final NosAgencesActivity agencesActivity;

    @Override
    public void onDataChanged() {

    }

    @Override
    public void showDetail(Object phoneNumber) {

    }

    @Override
    public boolean hasPermission() {

        // -1 is PackageManager.PERMISSION_DENIED; the request with code 0 is asynchronous, so
        // false is returned before the user answers.
        if (ContextCompat.checkSelfPermission(agencesActivity.context, Manifest.permission.CALL_PHONE) == -1) {
            agencesActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
            return false;
        }
        return true;
    }

    public AgencesPermissionListener(NosAgencesActivity agencesActivity) {
        this.agencesActivity = agencesActivity;
    }
}

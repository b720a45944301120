/*
 * Acts as the statements adapter's callbacks into MesRelevesActivity. The progress hooks toggle
 * layProgressBar between VISIBLE and GONE, the finish and data-change events do nothing, and
 * hasPermission reports whether storage write permission is granted.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Adapters.EdocumentAdapter;

public final class MesRelevesDataChangeListener implements EdocumentAdapter.OnDataChangeListener {
    public final MesRelevesActivity activity;

    public MesRelevesDataChangeListener(MesRelevesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showProg() {
        activity.layProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidProg() {
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void finishActivity() {
        // pass
    }

    @Override
    public final void onDataChanged() {
        // pass
    }

    @Override
    public final boolean hasPermission() {
        // -1 is PackageManager.PERMISSION_DENIED. In that case both storage permissions are
        // requested with request code 0, and false is returned while the system dialog is pending.
        if (ContextCompat.checkSelfPermission(activity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            activity.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return false;
        } else {
            return true;
        }

    }
}

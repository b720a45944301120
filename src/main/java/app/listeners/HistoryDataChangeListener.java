/*
 * Adapter callback for the transfer history list. showDetail posts work to the current thread's
 * looper. That work removes any fragment tagged historiques, then shows a new detail dialog for
 * the tapped row under the same tag, so at most one detail dialog stays open.
 */
package app.listeners;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.VirementHistoriqueActivity;
import com.b3g.banking.umnia.Adapters.VirementHistoriqueAdapter;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.Models.TransferHistoryVM;

/**
 * Opens the detail dialog of a tapped row of the transfer history. Data change events are ignored.
 */
public final class HistoryDataChangeListener implements VirementHistoriqueAdapter.OnDataChangeListener {
    public final VirementHistoriqueActivity activity;

    public HistoryDataChangeListener(VirementHistoriqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void showDetail(final TransferHistoryVM vm) {
        // Posted so the fragment changes run after the adapter's click, as the other detail lists do.
        new Handler().post(() -> {
            // Any fragment that already holds the historiques tag is removed first, so a quick
            // second tap does not stack a second dialog.
            for (Fragment fragment : activity.fragmentManager.getFragments()) {
                if ("historiques".equals(fragment.getTag())) {
                    activity.fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
            VirementDetailDialogFragment dialog = VirementDetailDialogFragment.newInstance();
            dialog.setObject(vm);
            dialog.setType(2);
            dialog.showNow(activity.fragmentManager, "historiques");
        });
    }
}

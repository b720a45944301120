/*
 * Shows the transfer detail dialog for an item chosen in the adapter on MonCercleActivity.
 * showDetail posts its work to a Handler on the calling thread's looper. That work removes each
 * fragment whose tag contains operationsAccount and then shows a fresh detail dialog under that
 * same tag. onDataChanged does nothing.
 */
package app.listeners;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.MonCercleActivity;
import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;

public final class MonCercleDataChangeListener implements VerementAdapter.OnDataChangeListener {
    public final MonCercleActivity activity;
    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void showDetail(Object result) {
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                // Remove existing Fragment
                if (MonCercleDataChangeListener.this.activity.fragmentManager.getFragments().size() > 0) {
                    for (Fragment fragment : MonCercleDataChangeListener.this.activity.fragmentManager.getFragments()) {
                        if (fragment.getTag().contains("operationsAccount")) {
                            MonCercleDataChangeListener.this.activity.fragmentManager.beginTransaction().remove(fragment).commit();
                        }
                    }
                }
                VirementDetailDialogFragment dialog = VirementDetailDialogFragment.newInstance();
                dialog.setObject(result);
                // showNow commits synchronously, so the dialog is attached before run returns.
                dialog.showNow(MonCercleDataChangeListener.this.activity.fragmentManager, "operationsAccount");
            }
        });
    }

    public MonCercleDataChangeListener(MonCercleActivity activity) {
        this.activity = activity;
    }
}

/*
 * Passes the billing-history adapter's callbacks to its HistoryBillingFragment: it toggles the
 * fragment's progress layout, asks for storage permission, and opens a detail dialog for a tapped
 * ConfirmationsFactures. The dialog is shown from a posted Runnable that first removes any child
 * fragment whose tag contains "ConfirmationsFactures", so an earlier detail dialog is taken down
 * before the new one appears.
 */
package app.ui.billing;

import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Adapters.ConfirmationsFacturesAdapter;
import com.b3g.banking.umnia.Fragments.Blur.BillingHistoryDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.PaiementFacture.HistoryBillingFragment;
import com.b3g.banking.umnia.Models.PayementFactures.ConfirmationsFactures;

public final class HistoryBillingDataListener implements ConfirmationsFacturesAdapter.OnDataChangeListener {
    public final HistoryBillingFragment historyBillingFragment;

    public HistoryBillingDataListener(HistoryBillingFragment fragment) {
        this.historyBillingFragment = fragment;
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void showItemDetail(ConfirmationsFactures confirmationsFactures) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                if (HistoryBillingDataListener.this.historyBillingFragment.getChildFragmentManager().getFragments().size() > 0) {
                    for (Fragment next : HistoryBillingDataListener.this.historyBillingFragment.getChildFragmentManager().getFragments()) {
                        if (next.getTag().contains("ConfirmationsFactures")) {
                            HistoryBillingDataListener.this.historyBillingFragment.getChildFragmentManager().beginTransaction().remove(next).commit();
                        }
                    }
                }
                BillingHistoryDetailDialogFragment newInstance = BillingHistoryDetailDialogFragment.newInstance();
                newInstance.setObject(confirmationsFactures);
                // showNow commits synchronously, while the removals above use commit and are
                // carried out later.
                newInstance.showNow(HistoryBillingDataListener.this.historyBillingFragment.getChildFragmentManager(), "ConfirmationsFactures");
            }
        });
    }

    @Override
    public final void showProg() {
        this.historyBillingFragment.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidProg() {
        this.historyBillingFragment.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean hasPermission() {
        // Any result other than -1, the denied value, counts as granted.
        if (ContextCompat.checkSelfPermission(this.historyBillingFragment.context, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            return true;
        }
        // Requests write and read storage access with request code 0 and returns false; the user's
        // answer arrives later through the fragment's permission-result callback.
        this.historyBillingFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
        return false;
    }
}

/*
 * Adapter listener for the card history list. It ignores data-change notices and, when an item is
 * chosen, opens that item in a detail dialog fragment tagged "virements". The work is posted to a
 * Handler, so it runs from the message queue after the adapter callback returns rather than inside
 * it.
 */
package app.card.ui;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Adapters.TransactionCardAdapter;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.Cartes.HistoriqueCarteFragment;

public final class VirementDataListener implements TransactionCardAdapter.OnDataChangeListener {
    public final HistoriqueCarteFragment fragment;

    public VirementDataListener(HistoriqueCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void showDetail(Object object) {
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                // Every fragment whose tag contains "virements" is removed first, so a detail
                // dialog left from an earlier tap does not stack with the new one. showNow then
                // adds the new dialog at once under that same tag.
                if (fragment.fragmentManager.getFragments().size() > 0) {
                    for (Fragment existing : fragment.fragmentManager.getFragments()) {
                        if (existing.getTag().contains("virements")) {
                            fragment.fragmentManager.beginTransaction()
                                    .remove(existing)
                                    .commit();
                        }
                    }
                }

                VirementDetailDialogFragment viDetailsDialog = VirementDetailDialogFragment.newInstance();
                viDetailsDialog.setObject(object);
                viDetailsDialog.showNow(fragment.fragmentManager, "virements");
            }
        });
    }
}

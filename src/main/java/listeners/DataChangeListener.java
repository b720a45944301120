/*
 * Adapter callback for the Maysara history that opens a detail dialog for the tapped item.
 */
package listeners;

import com.b3g.banking.umnia.Adapters.TransactionCardAdapter;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;

/**
 * A tap on a Maysara card transaction: shows its detail dialog.
 */
public final class DataChangeListener implements TransactionCardAdapter.OnDataChangeListener {
    public final HistoriquesMaysaraFragment fragment;

    public DataChangeListener(HistoriquesMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void showDetail(Object object) {
        // The item arrives as a plain Object and is set on the dialog before show is called.
        VirementDetailDialogFragment dialog = VirementDetailDialogFragment.newInstance();
        dialog.setObject(object);
        // The fragment's child manager ties the dialog to the history fragment, under the tag
        // "virements".
        dialog.show(fragment.childFragmentManager, "virements");
    }
}

/*
 * Reacts to the transfer adapter's events for the history fragment. onDataChanged does nothing,
 * while showDetail defers to a posted runnable that removes earlier detail dialogs from the
 * fragment's child manager and then shows a new one for the selected transfer.
 */
package virement.listeners;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.Virement.HistoriqueOptionsVirementFragment;

public final class VirementDetailListener implements VerementAdapter.OnDataChangeListener
{
	public final HistoriqueOptionsVirementFragment fragment;

	public VirementDetailListener(HistoriqueOptionsVirementFragment fragment) {this.fragment = fragment;}

	@Override public void onDataChanged()
	{
	}

	@Override public void showDetail(final Object virement)
	{
		// The no-argument Handler binds to the calling thread's looper, so showDetail must be
		// called on a thread that has one.
		Handler handler = new Handler();
		handler.post(new Runnable()
		{
			@Override public void run()
			{
				// Remove any detail dialog still shown before showing the new one
				if (fragment.childFragmentManager.getFragments().size() > 0)
				{
					for (Fragment frag : fragment.childFragmentManager.getFragments())
					{
						// contains matches any tag that includes "historiques", not only the exact
						// tag used below.
						if (frag.getTag().contains("historiques")) fragment.childFragmentManager.beginTransaction()
							.remove(frag)
							.commit();
					}
				}
				VirementDetailDialogFragment detailDialogFragment = VirementDetailDialogFragment.newInstance();
				detailDialogFragment.setObject(virement);
				// The dialog reuses the "historiques" tag, so the next showDetail call finds and
				// removes it.
				detailDialogFragment.showNow(fragment.childFragmentManager, "historiques");
			}
		});
	}
}

/*
 * Forwards a swipe-to-refresh gesture to the history fragment's refreshData.
 */
package virement.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Virement.HistoriqueOptionsVirementFragment;

public final class VirementRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	public final HistoriqueOptionsVirementFragment fragment;

	public VirementRefreshListener(HistoriqueOptionsVirementFragment fragment) {this.fragment = fragment;}

	@Override public void onRefresh()
	{
		fragment.refreshData();
	}
}

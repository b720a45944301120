/*
 * Reloads the transfer history when the user pulls to refresh.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.VirementHistoriqueActivity;

public final class VirementHistoriqueRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final VirementHistoriqueActivity virementHistoriqueActivity;

    public VirementHistoriqueRefreshListener(VirementHistoriqueActivity activity)
    {
        virementHistoriqueActivity = activity;
    }

    @Override
    public final void onRefresh()
    {
        // The empty message is hidden before loadHistory so it does not stay on screen during the
        // reload.
        virementHistoriqueActivity.emptyMessageView.setVisibility(View.GONE);
        virementHistoriqueActivity.loadHistory();
    }
}

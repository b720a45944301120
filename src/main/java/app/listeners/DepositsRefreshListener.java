/*
 * Reloads the deposit details on a swipe-to-refresh. It hides the empty-state text and the header,
 * empties the detail data and notifies the adapter, then calls loadDetailsForCurrentItem to fetch
 * again.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.DepositsActivity;

public final class DepositsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DepositsActivity depositsActivity;

    public DepositsRefreshListener(DepositsActivity depositsActivity) {
        this.depositsActivity = depositsActivity;
    }

    @Override
    public void onRefresh() {
        this.depositsActivity.noDetailText.setVisibility(View.GONE);
        this.depositsActivity.headerLayout.setVisibility(View.GONE);
        this.depositsActivity.detailDIs.clear();
        // The adapter is notified before the reload starts, so the list shows empty instead of the
        // removed rows while the new data is pending.
        this.depositsActivity.detailAdapter.notifyDataSetChanged();
        this.depositsActivity.loadDetailsForCurrentItem();
    }
}

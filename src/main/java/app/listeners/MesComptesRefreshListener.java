/*
 * Swipe-to-refresh handler for MesComptesActivity. It hides the no-operations message, clears the
 * cached operations accounts, and only then calls loadOperations, so the reload starts with that
 * cache empty.
 */
package app.listeners;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MesComptesActivity;
import com.b3g.banking.umnia.Constants.AppCaches;

public final class MesComptesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MesComptesActivity activity;
    @Override
    public final void onRefresh() {
        activity.noOperationText.setVisibility(TextView.GONE);
        AppCaches.clearOperationsAccounts();
        activity.loadOperations();
    }

    public MesComptesRefreshListener(MesComptesActivity activity) {
        this.activity = activity;
    }
}

/*
 * Swipe-to-refresh handler for MonCercleActivity. It hides the no-operations message, clears the
 * cached operations accounts, and only then calls loadOperations, so the reload starts with that
 * cache empty.
 */
package app.listeners;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MonCercleActivity;
import com.b3g.banking.umnia.Constants.AppCaches;

public final class MonCercleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MonCercleActivity activity;
    @Override
    public final void onRefresh() {
        activity.noOperationText.setVisibility(TextView.GONE);
        AppCaches.clearOperationsAccounts();
        activity.loadOperations();
    }

    public MonCercleRefreshListener(MonCercleActivity activity) {
        this.activity = activity;
    }
}

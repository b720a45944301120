/*
 * Pull-to-refresh listener that reloads the activity's exchange rates each time the user swipes
 * down on the refresh layout.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.CoursChangeActivity;

public final class CoursChangeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CoursChangeActivity activity;

    public CoursChangeRefreshListener(CoursChangeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onRefresh() {
        activity.loadExchangeRates();
    }
}

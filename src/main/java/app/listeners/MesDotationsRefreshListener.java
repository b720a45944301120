/*
 * Pull-to-refresh handler for the dotations screen. Each swipe calls the activity repository's
 * getDotation() again, and this listener does not stop the refresh indicator itself.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MesDotationsActivity;

public final class MesDotationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MesDotationsActivity activity;

    @Override
    public void onRefresh() {
        activity.dotationRepository.getDotation();
    }

    public MesDotationsRefreshListener(MesDotationsActivity activity) {
        this.activity = activity;
    }
}

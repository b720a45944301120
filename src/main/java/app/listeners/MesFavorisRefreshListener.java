/*
 * Pull-to-refresh listener for the favorites screen that reloads the favorites list.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MesFavorisActivity;

public final class MesFavorisRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MesFavorisActivity activity;

    public MesFavorisRefreshListener(MesFavorisActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onRefresh() {
        // The no-data text is hidden before the reload starts, so a previous empty result is not
        // left on screen during the reload.
        activity.noDataText.setVisibility(View.GONE);
        activity.loadFavorites();
    }
}

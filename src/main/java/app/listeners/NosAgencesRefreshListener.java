/*
 * Pull-to-refresh handler for NosAgencesActivity: each swipe gesture on the SwipeRefreshLayout
 * reloads the agency list by calling the activity's loadAgences.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.NosAgencesActivity;

public final class NosAgencesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final NosAgencesActivity activity;

   public NosAgencesRefreshListener(NosAgencesActivity nosAgencesActivity) {
      this.activity = nosAgencesActivity;
   }

   @Override
   public void onRefresh() {
      this.activity.loadAgences();
   }
}

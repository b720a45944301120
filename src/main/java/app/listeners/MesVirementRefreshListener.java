/*
 * Pull-to-refresh handler for MesVirementActivity: each swipe gesture on the SwipeRefreshLayout
 * reloads the transfer list by calling the activity's loadTransfers.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MesVirementActivity;

public final class MesVirementRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final MesVirementActivity activity;

   public MesVirementRefreshListener(MesVirementActivity mesVirementActivity) {
      this.activity = mesVirementActivity;
   }

   @Override
   public void onRefresh() {
      this.activity.loadTransfers();
   }
}

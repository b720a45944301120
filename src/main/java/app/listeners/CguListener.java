/*
 * Scrolls the CGU activity's list when its adapter asks, placing the requested row 20 pixels below
 * the top; data-change and detail events are ignored.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.b3g.banking.umnia.Activities.CGUActivity;
import com.b3g.banking.umnia.Adapters.CguAdapter;

public final class CguListener implements CguAdapter.OnDataChangeListener {
   public final CGUActivity activity;

   public CguListener(CGUActivity cGUActivity) {
      this.activity = cGUActivity;
   }

   @Override
   public void onDataChanged() {
   }

   /**
    * The cast assumes the RecyclerView uses a LinearLayoutManager.
    */
   @Override
   public void scrollTo(int position) {
      ((LinearLayoutManager)this.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 20);
   }

   @Override
   public void showDetail(Object object) {
   }
}

/*
 * Opens a deposit detail dialog in DepositsActivity when an adapter row is clicked. The work is
 * posted to a Handler on the current thread, so it runs after the click event finishes. Any
 * fragment whose tag contains "DetailDI" is removed first, and then a new dialog carrying the
 * clicked model is shown under that same tag, replacing an earlier one.
 */
package app.listeners;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.DepositsActivity;
import com.b3g.banking.umnia.Adapters.DetailDIAdapter;
import com.b3g.banking.umnia.Fragments.Blur.DepositDetailDialogFragment;
import com.b3g.banking.umnia.Models.DetailDI;

public final class DepositsDetailListener implements DetailDIAdapter.OnDataChangeListener {
   public final DepositsActivity activity;

   public DepositsDetailListener(DepositsActivity depositsActivity) {
      this.activity = depositsActivity;
   }

   @Override
   public void onDataChanged() {
   }

   @Override
   public void onItemClicked(DetailDI detailDI) {
      new Handler().post(new Runnable() {
         @Override
         public void run() {
            if (DepositsDetailListener.this.activity.fragmentManager.getFragments().size() > 0) {
               for (Fragment fragment : DepositsDetailListener.this.activity.fragmentManager.getFragments()) {
                  // Only fragments tagged with DetailDI are removed; every other fragment is kept.
                  if (!fragment.getTag().contains("DetailDI")) continue;
                  DepositsDetailListener.this.activity.fragmentManager.beginTransaction().remove(fragment).commit();
               }
            }
            DepositDetailDialogFragment depositDetailDialogFragment = DepositDetailDialogFragment.newInstance();
            depositDetailDialogFragment.setModel(detailDI);
            // showNow commits synchronously, so the dialog is attached before run() returns.
            depositDetailDialogFragment.showNow(DepositsDetailListener.this.activity.fragmentManager, "DetailDI");
         }
      });
   }

}

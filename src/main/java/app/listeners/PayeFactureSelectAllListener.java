/*
 * Click handler behind the select-all control of the bill payment screen. It flips the activity's
 * checkbox and applies the new state to unpaidDetails under the rule in the loop. It then
 * refreshes the list adapter and recomputes the totals.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;

/**
 * Select-all toggle for unpaid bill items, after which the totals are recomputed.
 */
public final class PayeFactureSelectAllListener implements View.OnClickListener {
   public final PayeFactureActivity activity;

   public PayeFactureSelectAllListener(PayeFactureActivity payeFactureActivity) {
      this.activity = payeFactureActivity;
   }

   @Override
   public void onClick(View view) {
      // The checkbox state is flipped by hand, so this also works when the click lands outside the
      // box.
      boolean selectAll = !this.activity.selectAllCheckBox.isChecked();
      this.activity.selectAllCheckBox.setChecked(selectAll);
      // articles of type 1 always stay selected
      for (int i = 0; i < this.activity.unpaidDetails.size(); ++i) {
         // Example: unselecting all with articles of types 1, 2 and 3 leaves only the type 1
         // article selected.
         if (this.activity.unpaidDetails.get(i).getTypeArticle() != 1) {
            this.activity.unpaidDetails.get(i).setSelected(selectAll);
            continue;
         }
         this.activity.unpaidDetails.get(i).setSelected(true);
      }
      // The adapter is refreshed before the totals so the list and the amounts agree.
      this.activity.unpaidAdapter.notifyDataSetChanged();
      this.activity.updateTotals();
   }
}

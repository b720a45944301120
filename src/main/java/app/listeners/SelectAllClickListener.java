/*
 * Toggles the select-all check box of PayeFavouriteFactureActivity and applies the new state to
 * every unpaid item, then refreshes the list and the totals.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;

public final class SelectAllClickListener implements View.OnClickListener {
    public final PayeFavouriteFactureActivity activity;

    public SelectAllClickListener(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final boolean selectState = !activity.selectAllCheckBox.isChecked();
        activity.selectAllCheckBox.setChecked(selectState);
        for (int i = 0; i < activity.unpaidDetails.size(); i++) {
            // Items whose article type is 1 are always marked selected, so unchecking select-all
            // leaves them selected.
            if (activity.unpaidDetails.get(i).getTypeArticle() != 1) {
                activity.unpaidDetails.get(i).setSelected(selectState);
            } else {
                activity.unpaidDetails.get(i).setSelected(true);
            }
        }
        activity.unpaidAdapter.notifyDataSetChanged();
        activity.updateTotals();
    }
}

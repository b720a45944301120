/*
 * When the select-all control is clicked, every unpaid item is switched on or off together. The
 * list adapter and the selection totals are then refreshed.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;

public final class FatouratiSelectAllListener implements View.OnClickListener {
    public final FatouratiActivity activity;

    public FatouratiSelectAllListener(FatouratiActivity fatouratiActivity) {
        this.activity = fatouratiActivity;
    }

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the checkbox's current one. One click checks all items
        // and the next unchecks them all, overriding any single choices.
        boolean selectAll = !this.activity.selectAllCheckBox.isChecked();
        this.activity.selectAllCheckBox.setChecked(selectAll);
        for (int i = 0; i < this.activity.unpaidDetails.size(); i++) {
            this.activity.unpaidDetails.get(i).setSelected(selectAll);
        }
        this.activity.unpaidAdapter.notifyDataSetChanged();
        FatouratiActivity.refreshSelectionTotals(this.activity);
    }
}

/*
 * Removes the transfer at the position fixed when the listener was built from DonsCovidActivity's
 * list. It then clears the adapter's selection and refreshes the list. If items remain, the total
 * is recalculated; otherwise the screen goes back to step 1 and the selection is reset.
 */
package app.listeners;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener {
    public final DonsCovidActivity activity;
    public final int position;

    public RemoveItemDialogListener(DonsCovidActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.virements.remove(position);
        activity.newVirementsAdapter.SELECTED_ITEM = -1;
        activity.newVirementsAdapter.notifyDataSetChanged();
        if (activity.virements.size() > 0) {
            activity.updateTotal();
        } else {
            activity.step = 1;
            activity.showStep(true);
            activity.resetSelection();
        }
    }
}

/*
 * Removes one transfer from VirementActivity when the dialog button is clicked and clears the
 * selection in both adapters. It then either recomputes the total or, when no transfers remain,
 * returns to step 1 with a fresh form.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;

public final class VirementRemoveListener implements DialogInterface.OnClickListener
{
    public final VirementActivity virementActivity;
    public final int position;

    public VirementRemoveListener(VirementActivity activity, int position)
    {
        virementActivity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // position is the index captured when the listener was built; it must still match the list
        // when the click arrives.
        virementActivity.virements.remove(position);
        virementActivity.updateEmptyState();
        // Both selections go to -1 because the index of the selected item may no longer point at
        // the same transfer.
        virementActivity.virementsAdapter.SELECTED_ITEM = -1;
        virementActivity.finalAdapter.SELECTED_ITEM = -1;
        virementActivity.finalAdapter.notifyDataSetChanged();
        virementActivity.virementsAdapter.notifyDataSetChanged();
        if (virementActivity.virements.size() > 0)
        {
            virementActivity.updateTotal();
        }
        else
        {
            virementActivity.currentStep = 1;
            virementActivity.showStep(true);
            virementActivity.virementLayout.setVisibility(View.VISIBLE);
            virementActivity.addVirementButton.setVisibility(View.VISIBLE);
            virementActivity.virementsRecycler.setVisibility(View.GONE);
            virementActivity.resetForm();
            virementActivity.addBeneficiaryLayout.setVisibility(View.VISIBLE);
        }
    }
}

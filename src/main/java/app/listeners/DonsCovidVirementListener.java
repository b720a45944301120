package app.listeners;

import android.app.AlertDialog;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Adapters.NewVirementsAdapter;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;

/**
 * A data change listener for the virement list.
 */
public final class DonsCovidVirementListener implements NewVirementsAdapter.OnDataChangeListener {
    /* The current activity*/
    public final DonsCovidActivity activity;

    /**
     * Constructor with DonsCovidActivity parameter.
     * @param activity
     */
    public DonsCovidVirementListener(DonsCovidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * Open a dialog to confirm the deletion of an item.
     * @param index
     * @param virement
     */
    @Override
    public void deleteClicked(final int index, final VirementDto virement) {
        // The item is removed only when the user confirms, through RemoveItemDialogListener with
        // the same index; cancelling just dismisses the dialog.
        new AlertDialog.Builder(activity.context)
                .setMessage(activity.getString(R.string.virement_delete_virement_from_list, virement.getBeneficiaryName()))
                .setPositiveButton(activity.context.getString(R.string.oui), new RemoveItemDialogListener(activity, index))
                .setNegativeButton(activity.getString(R.string.annuler), new DialogDismissListener()).show();
    }

    /**
     * Switch the screen to edit mode for the selected item.
     * @param index
     */
    @Override
    public void modifyClicked(int index, VirementDto virement) {
        // The editing flags must be set before showStep so that step 1 is drawn in edit mode for
        // the item at editIndex.
        activity.editing = true;
        activity.returnToList = false;
        activity.editIndex = index;

        activity.titleText.setText(R.string.modifier);
        activity.step = 1;
        activity.showStep(false);

        // The spinner is left on its current selection when no account number matches the debited
        // account; with duplicates the last match wins.
        for (int i = 0; i < activity.accounts.size(); i++) {
            if(activity.accounts.get(i).getAccountNumber().equals(virement.getDebitedAccount())){
                activity.debitAccountSpinner.setSelection(i);
            }
        }

        // The amount is written through string concatenation, so the input shows the value's
        // default text form.
        activity.amountInput.setText(virement.getAmount() + "");
    }
}

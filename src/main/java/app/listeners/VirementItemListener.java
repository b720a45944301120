/*
 * Handles item events from the transfers adapter in VirementActivity. Delete opens the activity's
 * delete dialog for the given position. Modify turns on edit mode with isFromList false and
 * editingIndex set to that position, then fills the edit form. Data-change events do nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Adapters.NewVirementsAdapter;
import com.b3g.banking.umnia.Models.VirementDto;

public final class VirementItemListener implements NewVirementsAdapter.OnDataChangeListener {
   public final VirementActivity activity;

   public VirementItemListener(VirementActivity virementActivity) {
      this.activity = virementActivity;
   }

   @Override
   public void deleteClicked(int position, VirementDto virementDto) {
      VirementActivity.showDeleteDialog(this.activity, position, virementDto);
   }

   @Override
   public void modifyClicked(int position, VirementDto virementDto) {
      this.activity.editing = true;
      this.activity.isFromList = false;
      this.activity.editingIndex = position;
      VirementActivity.populateEditForm(this.activity, virementDto);
   }

   @Override
   public void onDataChanged() {
   }
}

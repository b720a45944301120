/*
 * Listens to the transfers list adapter in VirementActivity. Delete opens the activity's delete
 * dialog. Modify puts the activity in edit mode for that row, marks the edit as coming from the
 * list and fills the edit form. A data change shows the close button, with the cross icon when no
 * item is selected (SELECTED_ITEM is -1) and the down arrow otherwise.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Adapters.NewVirementsAdapter;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;

public final class VirementAdapterListener implements NewVirementsAdapter.OnDataChangeListener {
   public final VirementActivity activity;

   public VirementAdapterListener(VirementActivity virementActivity) {
      this.activity = virementActivity;
   }

   @Override
   public void deleteClicked(int position, VirementDto virementDto) {
      VirementActivity.showDeleteDialog(this.activity, position, virementDto);
   }

   @Override
   public void modifyClicked(int position, VirementDto virementDto) {
      this.activity.editing = true;
      this.activity.isFromList = true;
      this.activity.editingIndex = position;
      VirementActivity.populateEditForm(this.activity, virementDto);
   }

   @Override
   public void onDataChanged() {
      this.activity.closeVirementLayout.setVisibility(View.VISIBLE);
      int icon = this.activity.virementsAdapter.SELECTED_ITEM == -1 ? R.drawable.ic_x2 : R.drawable.down;
      this.activity.closeVirementButton.setImageResource(icon);
      // The action layout is shown only while no item is selected, otherwise gone.
      this.activity.editsLayout.setVisibility(this.activity.virementsAdapter.SELECTED_ITEM == -1 ? View.VISIBLE : View.GONE);
   }
}

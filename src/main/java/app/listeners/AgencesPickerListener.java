/*
 * Picker item-click listener that stores the clicked position as the agencies activity's selected
 * city index; the picker id and item text are ignored.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.NosAgencesActivity;
import com.dpizarro.uipicker.library.picker.PickerUI;

public final class AgencesPickerListener implements PickerUI.PickerUIItemClickListener {

    public final NosAgencesActivity agencesActivity;

    @Override
    public void onItemClickPickerUI(int which, int position, String value) {


        agencesActivity.selectedCityIndex = position;
    }

    public AgencesPickerListener(NosAgencesActivity agencesActivity) {
        this.agencesActivity = agencesActivity;
    }
}

package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Hides the keyboard, then opens the month spinner as if it had been tapped directly.
 */
public final class MesRelevesClickListener2 implements View.OnClickListener {
    public final MesRelevesActivity activity;

    public MesRelevesClickListener2(MesRelevesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        activity.monthSpinner.performClick();
    }
}

/*
 * Click handler for the statements screen. A tap on the view it is set on closes the soft
 * keyboard, then passes the tap to the activity's account spinner with performClick.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Hides the keyboard and opens the account spinner as though it had been tapped.
 */
public final class MesRelevesAccountClickListener implements View.OnClickListener {
    public final MesRelevesActivity mesRelevesActivity;

    public MesRelevesAccountClickListener(MesRelevesActivity mesRelevesActivity) {
        this.mesRelevesActivity = mesRelevesActivity;
    }

    @Override
    public void onClick(View view) {
        AppTools.hideSoftKeyboard(this.mesRelevesActivity);
        this.mesRelevesActivity.accountSpinner.performClick();
    }
}

package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ClaimActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A click listener to open the spinner upon view click.
 */
public final class ClaimClickListener implements View.OnClickListener {
    /**
     * Current activity.
     */
    public final ClaimActivity activity;

    public ClaimClickListener(ClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the object spinner's dropdown.
        AppTools.hideSoftKeyboard(activity);
        activity.objectSpinner.performClick();
    }
}

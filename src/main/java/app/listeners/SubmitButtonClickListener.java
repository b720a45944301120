/*
 * On click, hides the soft keyboard and then opens PayeFavouriteFactureActivity's account spinner
 * through performClick, as if the spinner itself had been tapped.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class SubmitButtonClickListener implements View.OnClickListener {
    public final PayeFavouriteFactureActivity activity;

    public SubmitButtonClickListener(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        activity.accountSpinner.performClick();
    }
}

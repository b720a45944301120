/*
 * Dialog click handler for YourOpinionActivity that ignores the which argument, so every button it
 * is attached to navigates to the main screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Activities.YourOpinionActivity;

public final class OpinionDialogClickListener implements DialogInterface.OnClickListener {

    public final YourOpinionActivity activity;

    public OpinionDialogClickListener(YourOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.navigateToMain();

    }

}

/*
 * Click handler for a dialog button on the advisor screen: it closes the dialog, then dials the
 * number through the activity's context.
 */
package app.listeners;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Activities.MonConseillerActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * The "yes" of the call prompt on the advisor screen: dials the number it was given.
 */
public final class CallPhoneClickListener implements DialogInterface.OnClickListener {
    public final MonConseillerActivity activity;
    /**
     * The number is fixed at construction, so one listener always dials the same number.
     */
    public final String phoneNumber;

    public CallPhoneClickListener(MonConseillerActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppTools.makePhoneCall(activity.context, phoneNumber);
    }
}

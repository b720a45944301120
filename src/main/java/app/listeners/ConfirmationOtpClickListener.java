/*
 * Checks the one-time code typed on the OTP confirmation screen. When it passes, the code goes to
 * the card repository call that matches the flow named by the activity's tag string.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ConfirmationOtpActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

public final class ConfirmationOtpClickListener implements View.OnClickListener {
    public final ConfirmationOtpActivity activity;

    @Override
    public void onClick(View v) {

        AppTools.hideSoftKeyboard(activity);

        final String otp = activity.otpField.getText().toString();

        // A blank or whitespace-only entry is rejected first with its own message. After that the
        // trimmed length must be exactly 6, so "12345" and "1234567" both get the incorrect-code
        // message.
        if (otp.trim().isEmpty()) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur_otp_vide));
            return;
        }

        if (otp.trim().length() != 6) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur_otp_incorrect));
            return;
        }

        // The progress layout is shown before dispatch. The text sent is the untrimmed field
        // value, not the trimmed one that was checked.
        activity.progressLayout.setVisibility(View.VISIBLE);

        // Each known tag picks one repository call. A tag that matches none of the four cases
        // makes no request.
        switch (activity.tag) {
            case "ConfirmationReceptionPinDialogFragement":
                activity.cardRepository.postupdatePINDeliveryFlag(otp);
                break;
            case "RenvoieCodePinDialogFragement":
                activity.cardRepository.postPINRecalcul(otp);
                break;
            case "ConfirmationRenouvellementDialogFragement":
                activity.cardRepository.postupdateRenewalFlag(otp);
                break;
            case "ConfirmationDialogueFragement":
                activity.cardRepository.postupdateCardDeliveryFlag(otp);
                break;
        }
    }

    public ConfirmationOtpClickListener(ConfirmationOtpActivity activity) {
        this.activity = activity;
    }
}

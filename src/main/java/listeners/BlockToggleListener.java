/*
 * Touch handler on the Maysara card's block toggle that opens a yes/cancel dialog. On yes, it
 * shows the host's progress bar and starts the repository's pre-step.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.b3g.banking.umnia.Fragments.CartesMaysara.ActionsMaysaraFragment;
import com.b3g.banking.umnia.R;

import app.card.ui.DismissDialogListener;

/**
 * A press on the Maysara card's block toggle: asks to block (or unblock) it, then asks the server
 * to send the OTP; the fragment opens the OTP screen once it is sent.
 */
public final class BlockToggleListener implements View.OnTouchListener {
    public final ActionsMaysaraFragment fragment;

    public BlockToggleListener(ActionsMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, so one press opens one dialog even as move and up events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The card's current blocked state picks the wording: a blocked card gets the unblock
            // message.
            String message = fragment.context.getString(fragment.activity.getSelectedCard().isBlocked()
                    ? R.string.deblocage_alert_message : R.string.blocage_alert_message);
            new AlertDialog.Builder(fragment.context)
                    .setMessage(message)
                    .setNegativeButton(fragment.context.getString(R.string.annuler), new DismissDialogListener())
                    .setPositiveButton(fragment.context.getString(R.string.oui), (dialog, which) -> {
                        // The progress bar goes up before the request so it covers the wait for
                        // the server.
                        fragment.activity.layProgressBar.setVisibility(View.VISIBLE);
                        fragment.cardRepository.preExecute();
                    })
                    .show();
        }
        // Returning false leaves the event unconsumed, so the toggle still gets its normal touch
        // handling.
        return false;
    }
}

/*
 * On touch-down, asks the user to confirm blocking or unblocking the fragment's card. On
 * confirmation it shows the progress bar and enqueues a CardServices call, and BlockCardCallback
 * handles the response. The dialog text depends on the card's current activation state, and the
 * cancel button only dismisses the dialog through DismissDialogListener.
 */
package app.card.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.Cartes.ActionCarteFragment;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;

public final class CardToggleTouchListener implements View.OnTouchListener {
    public final ActionCarteFragment fragment;

    public CardToggleTouchListener(ActionCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both sides are lowercased before comparing, so the match ignores case. A status
            // equal to the INACTIVE name gets the unblock prompt; any other value, including one
            // that matches no known status, gets the block prompt.
            String message = fragment.card.getIsCardActivate()
                    .toLowerCase()
                    .equals(Enums.CARD_STATUS.INACTIVE.toString().toLowerCase()) ?
                    fragment.context.getString(R.string.deblocage_alert_message) :
                    fragment.context.getString(R.string.blocage_alert_message);

            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.context);

            alert.setMessage(message)
                    .setNegativeButton(fragment.context.getString(R.string.annuler), new DismissDialogListener())
                    .setPositiveButton(fragment.context.getString(R.string.oui), (dialog, which) -> {
                        // The bar is made visible before the call is built, so it is already
                        // showing while the request is queued; BlockCardCallback hides it again on
                        // both success and failure.
                        fragment.activity.layProgressBar.setVisibility(View.VISIBLE);
                        Call<B3GResponseBoolean> responseBooleanCall = ApiService.createWithProgress(fragment.activity.layProgressBar, View.VISIBLE, CardServices.class).preExecute(AppConstants.X_TOKEN);
                        responseBooleanCall.enqueue(new BlockCardCallback(fragment));
                    });
            AlertDialog dialog = alert.create();
            dialog.show();
        }
        return false;
    }
}

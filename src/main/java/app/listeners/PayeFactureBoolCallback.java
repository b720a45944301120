/*
 * Handles a boolean check reply during bill payment. A successful status with a true result
 * advances currentStep by one and refreshes the step. A false result shows the server's label in a
 * dialog whose OK button returns to payment. Timeouts and other network failures show their own
 * messages, and the progress bar is hidden on every path.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFactureBoolCallback implements Callback<B3GResponseBoolean> {
    public final PayeFactureActivity payeFactureActivity;

    public PayeFactureBoolCallback(PayeFactureActivity payeFactureActivity) {
        this.payeFactureActivity = payeFactureActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseBoolean)) {
            B3GResponseBoolean b3GResponseBoolean = response.body();
            // A non-success status or a missing body only hides the progress bar, with no dialog.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(b3GResponseBoolean.getStatusCode())) {
                if (b3GResponseBoolean.isResult()) {
                    // currentStep is raised first so that updateStep(true) works from the new
                    // value; for example, step 1 becomes 2.
                    this.payeFactureActivity.currentStep++;
                    this.payeFactureActivity.updateStep(true);
                } else {
                    new AlertDialog.Builder(this.payeFactureActivity.context).setMessage(b3GResponseBoolean.getLabel()).setPositiveButton(this.payeFactureActivity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The outer class reference reaches the activity from inside the
                            // anonymous listener; the dialog is dismissed before returning to
                            // payment.
                            PayeFactureBoolCallback.this.payeFactureActivity.returnToPaiement();
                        }
                    }).show();
                }
            }
        }
        this.payeFactureActivity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable th) {
        // On any failure a message is shown and the progress bar is hidden.
        if (th instanceof SocketTimeoutException) {
            Dialogs.alertDialog(this.payeFactureActivity.context, this.payeFactureActivity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(this.payeFactureActivity.context, this.payeFactureActivity.getString(R.string.echoue));
        }
        this.payeFactureActivity.layProgressBar.setVisibility(View.GONE);
    }
}

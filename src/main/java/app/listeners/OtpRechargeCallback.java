/*
 * Retrofit callback for an OTP-confirmed card recharge. A successful status with a true result
 * clears the OTP field and the cached accounts, then shows a success dialog that leaves the screen
 * when confirmed or cancelled. A successful status with a false result, or any other status, shows
 * the incorrect-code dialog and clears the OTP; a missing body only clears it. The progress layer
 * is hidden after every reply, and a network failure adds an alert only for socket timeouts.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.OTPRechargeMaysaraActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRechargeCallback implements Callback<B3GResponseBoolean> {
    public final OTPRechargeMaysaraActivity otpRechargeActivity;

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean data = response.body();

            if (data.getStatusCode() != null && data.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                if (data.isResult()) {

                    otpRechargeActivity.clearOtpInput();
                    // The account cache is cleared only on this success branch; the failure paths
                    // leave it as it was.
                    AppCaches.clearAccountsConnectedUser();

                    new AlertDialog.Builder(otpRechargeActivity.context)
                            .setMessage(otpRechargeActivity.getString(R.string.success_recharge_carte))
                            .setPositiveButton(otpRechargeActivity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before going back; the cancel
                                    // listener covers cancellation such as the back button, so
                                    // both ways out leave the screen.
                                    otpRechargeActivity.onBackClicked(null);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    otpRechargeActivity.onBackClicked(null);
                                }
                            })
                            .show();

                } else {
                    Dialogs.errorOtpDialog(otpRechargeActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                    otpRechargeActivity.clearOtpInput();

                }
            } else {
                Dialogs.errorOtpDialog(otpRechargeActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                otpRechargeActivity.clearOtpInput();
            }
        } else {
            otpRechargeActivity.clearOtpInput();

        }

        otpRechargeActivity.layProgressBar.setVisibility(View.GONE);

    }


    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        otpRechargeActivity.layProgressBar.setVisibility(View.GONE);

        // Other failures hide the progress layer with no message and leave the OTP input as typed.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(otpRechargeActivity.context, otpRechargeActivity.getString(R.string.alert_error_time_out));
        }
    }

    public OtpRechargeCallback(OTPRechargeMaysaraActivity otpRechargeActivity) {
        this.otpRechargeActivity = otpRechargeActivity;
    }
}

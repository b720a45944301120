/*
 * Handles the reply to an unpaid-bills request on the favourite recharge screen. A missing body,
 * or a null status code, shows a failure dialog whose OK button hides the progress bar and goes
 * back. Otherwise the step is set to 1. When both the outer and inner statuses are success, each
 * output entry refills the activity's parameter and unpaid lists and their adapters. Any other
 * status shows an alert and the no-data text, and hides the next button. Network failures are
 * logged and reported with a timeout message or a generic one.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.ParamOutUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.ResultUnpaid;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFavouriteRechargeCallback implements Callback<B3GResponseResultUnpaid> {

    public final PayeFavouriteRechargeActivity activity;

    public PayeFavouriteRechargeCallback(PayeFavouriteRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseResultUnpaid> call, Response<B3GResponseResultUnpaid> response) {
        // Logging is wrapped so that an error while logging the URL or body does not stop the
        // response from being handled.
        try {
            AppTools.showAppLog("PayeFavouriteRechargeActivity", "URL = " + call.request().url());
            AppTools.gsonLog("PayeFavouriteRechargeActivity", "BODY", response.body());
        } catch (Exception ex) {
            AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + ex.getMessage());
        }

        // Returns before touching the activity's state, so unpaidResponse keeps its earlier value.
        if (response.body() == null || !(response.body() instanceof B3GResponseResultUnpaid)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.echoue);
            builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.layProgressBar.setVisibility(View.GONE);
                    activity.onBackClicked(null);
                }
            }).show();

            return;
        }
        activity.unpaidResponse = response.body();

        if (activity.unpaidResponse.getStatusCode() != null) {
            // The step is set to 1 rather than incremented, so a repeated response leaves the
            // activity on the same step.
            activity.currentStep = 1;
            activity.updateStepView(true);

            if (activity.unpaidResponse != null) {
                if (activity.unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    ResultUnpaid unpaidResponseResult = activity.unpaidResponse.getResult();
                    // The inner result's status must also be success before any unpaid details are
                    // shown.
                    if (unpaidResponseResult.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        activity.layDataUnpaid.setVisibility(View.VISIBLE);
                        // Every output entry clears and refills the same lists, so the last entry
                        // is what stays on screen. Entries are shown whatever their unpaid count.
                        for (int i = 0; i < unpaidResponseResult.getParamOut().size(); i++) {
                            ParamOutUnpaid paramOutUnpaid = unpaidResponseResult.getParamOut().get(i);

                            activity.additionalParams.clear();
                            for (AdditionalParamUnpaid param : paramOutUnpaid.getAdditionalParams()) {
                                // Skips parameters whose label is null or only whitespace.
                                if (param.getLabel() != null && !param.getLabel().trim().isEmpty()) {
                                    activity.additionalParams.add(param);
                                }
                            }
                            activity.paramsAdapter.notifyDataSetChanged();
                            activity.unpaidDetails.clear();
                            activity.unpaidDetails.addAll(paramOutUnpaid.getUnpaids());
                            activity.unpaidAdapter.notifyDataSetChanged();
                            // The progress bar is hidden inside the loop, after each entry's lists
                            // are refreshed.
                            activity.layProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Shows the server's status label; a null label appears as the text
                        // "null".
                        Dialogs.alertDialog(activity.context, "", unpaidResponseResult.getStatusLabel() + "");
                        activity.txtNoDataUnpaid.setVisibility(View.VISIBLE);
                        activity.nextButton.setVisibility(View.GONE);
                        activity.layProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // When the outer status is not success, the generic failure message and the
                    // no-data text are shown, and the next button is hidden.
                    Dialogs.alertDialog(activity.context, "", activity.context.getString(R.string.echoue));
                    activity.txtNoDataUnpaid.setVisibility(View.VISIBLE);
                    activity.nextButton.setVisibility(View.GONE);
                    activity.layProgressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // A null outer status code gets the same back-navigating dialog as a missing body.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.echoue);
            builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.layProgressBar.setVisibility(View.GONE);
                    activity.onBackClicked(null);
                }
            }).show();
        }
    }

    @Override
    public void onFailure(Call<B3GResponseResultUnpaid> call, Throwable t) {
        // The progress bar is hidden first. A socket timeout then gets its own message, and any
        // other error shows the generic failure text.
        AppTools.showAppLogError("PayeFavouriteRechargeActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR : " + t);
        activity.layProgressBar.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue));
        }
    }
}

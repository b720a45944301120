/*
 * Handles the reply to an unpaid-bills request on the bill-payment screen, after logging the
 * request and response as JSON. A missing body, or a null status code, shows a failure dialog
 * whose OK button hides the progress bar and goes back. Otherwise the step counter advances. When
 * both the outer and inner status codes are success, each returned output entry fills the
 * activity's parameter and unpaid lists and their adapters. Other statuses show an alert and hide
 * the next button. Unless the body was missing, the bill is then saved as a favorite when
 * aliasEnabled is set.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.JsonInputBills;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.ParamOutUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.RequestUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.ResultUnpaid;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFactureUnpaidCallback implements Callback<B3GResponseResultUnpaid> {
    /**
     * This is the request that produced this call; its form values are reused for the favorite
     * below.
     */
    public final RequestUnpaid request;
    public final PayeFactureActivity activity;

    public PayeFactureUnpaidCallback(PayeFactureActivity activity, RequestUnpaid request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<B3GResponseResultUnpaid> call, Response<B3GResponseResultUnpaid> response) {
        // Serialises the request and body for the log lines that follow. The same Gson instance
        // later builds the favorite's JSON input.
        Gson gson = new Gson();
        String requestUnpaid = gson.toJson(request);
        String unpaidResult = gson.toJson(response.body());
        String requestCalled = String.valueOf(call.request());

        AppTools.showAppLogError("PayeFactureActivity", "requestUnpaid : " + requestUnpaid);
        AppTools.showAppLogError("PayeFactureActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayeFactureActivity", "Call : " + requestCalled);
        AppTools.showAppLogError("PayeFactureActivity", "RESPONSE : " + unpaidResult);

        // A missing body returns here, so neither the step change nor the favorite save below
        // happens.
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
        // Stored on the activity, so the activity holds the latest response.
        activity.unpaidResponse = response.body();

        if (activity.unpaidResponse.getStatusCode() != null) {
            // The step moves forward whenever a status code is present, success or not, so the
            // failure branches below also leave the activity one step further on.
            activity.currentStep++;
            activity.updateStep(true);

            if (activity.unpaidResponse != null && activity.unpaidResponse.getStatusCode() != null) {
                if (activity.unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    ResultUnpaid unpaidResponseResult = activity.unpaidResponse.getResult();
                    // The inner result carries its own status. Unpaid details are shown only when
                    // both it and the outer status are success.
                    if (unpaidResponseResult.getStatusCode() != null
                            && unpaidResponseResult.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        activity.unpaidDataLayout.setVisibility(View.VISIBLE);
                        // Each output entry clears and rewrites the same lists, so with several
                        // entries the last one decides what is shown. An entry with a null value
                        // or a zero unpaid count clears the lists and shows the no-data text.
                        for (int i = 0; i < unpaidResponseResult.getParamOut().size(); i++) {
                            ParamOutUnpaid paramOutUnpaid = unpaidResponseResult.getParamOut().get(i);
                            if (paramOutUnpaid != null && paramOutUnpaid.getUnpaidCount() != 0) {
                                // The lists are cleared before refilling, so repeated responses do
                                // not add up parameters.
                                activity.additionalParams.clear();
                                for (AdditionalParamUnpaid param : paramOutUnpaid.getAdditionalParams()) {
                                    // Parameters with a null or blank label are skipped; for
                                    // example, a label of only spaces is dropped.
                                    if (param.getLabel() != null && !param.getLabel().trim().isEmpty()) {
                                        activity.additionalParams.add(param);
                                    }
                                }
                                activity.paramsAdapter.notifyDataSetChanged();
                                activity.unpaidDetails.clear();
                                activity.unpaidDetails.addAll(paramOutUnpaid.getUnpaids());
                                activity.unpaidAdapter.notifyDataSetChanged();

                                activity.unpaidFeesText.setText(paramOutUnpaid.getTotalFees());
                                // The total text is reset to a formatted zero, then updateTotals
                                // is called after the progress bar is hidden.
                                activity.unpaidTotalText.setText(AppTools.formatNumber(0.0));

                                activity.layProgressBar.setVisibility(View.GONE);
                                activity.updateTotals();
                            } else {
                                activity.noUnpaidDataText.setVisibility(View.VISIBLE);
                                activity.layProgressBar.setVisibility(View.GONE);
                                activity.additionalParams.clear();
                                activity.paramsAdapter.notifyDataSetChanged();
                                activity.unpaidDetails.clear();
                                activity.unpaidAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // The server's status label is shown as the message. Appending "" turns a
                        // null label into the text "null". Any exception from the dialog is
                        // ignored.
                        try {
                            Dialogs.alertDialog(activity.context, "", (unpaidResponseResult.getStatusLabel() + ""));
                        } catch (Exception ex) { }

                        activity.noUnpaidDataText.setVisibility(View.VISIBLE);
                        // The next button is hidden, so the user cannot move on from this result.
                        activity.nextButton.setVisibility(View.GONE);
                        activity.layProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // An outer status other than success shows the generic failure message, not a
                    // server label.
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
                    activity.noUnpaidDataText.setVisibility(View.VISIBLE);
                    activity.nextButton.setVisibility(View.GONE);
                    activity.layProgressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // A null outer status code shows the same back-navigating dialog as a missing body,
            // but the favorite block below still runs.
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

        // The favorite is saved whenever aliasEnabled is set, whatever the payment statuses were.
        // Any exception while building or saving it is swallowed.
        if (activity.aliasEnabled)
            try {
                // The biller id, the service uid and the request's form values are stored as a
                // JSON string in the favorite's jsonInput.
                JsonInputBills inputBills = new JsonInputBills();
                inputBills.setBillerId(activity.service.getBillerId());
                inputBills.setBillerServiceID(activity.service.getUid());
                inputBills.setFormValues(request.getFormValues());
                String jsonInputBillsTxt = gson.toJson(inputBills);

                FavoritBills favoriteBill = new FavoritBills();
                favoriteBill.setAlias(activity.aliasEditText.getText().toString());
                favoriteBill.setBillerName(activity.creance.getName());
                favoriteBill.setType(activity.creance.getType());
                favoriteBill.setCategory(activity.creance.getCategory());
                favoriteBill.setClientId(AppConstants.CUSTOMER_ID);
                favoriteBill.setUrlLogo(activity.creance.getUrlLogo());
                favoriteBill.setServiceName(activity.service.getName());
                favoriteBill.setJsonInput(jsonInputBillsTxt);

                PayeFactureActivity.addBillToFavorites(activity, favoriteBill);
            } catch (Exception ex) { }
    }

    @Override
    public void onFailure(Call<B3GResponseResultUnpaid> call, Throwable t) {
        AppTools.showAppLogError("PayeFactureActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayeFactureActivity", "ERROR : " + t);
        activity.layProgressBar.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue));
        }
    }
}

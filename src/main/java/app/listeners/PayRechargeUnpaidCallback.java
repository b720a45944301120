/*
 * Handles the unpaid-bills lookup in the bill-payment flow. A body with a status code advances the
 * activity's currentStep and calls updateStep(true). If both the outer and inner statuses are then
 * SUCCESS, it loads the additional parameters and unpaid lines into the activity's lists and
 * notifies their adapters. Otherwise it shows the inner status label or a generic failure and
 * hides the next button. A missing body or status code shows a failure dialog whose OK goes back.
 * When the activity's addToFavourites flag is set, any non-null body also saves the biller and
 * form values as a favourite.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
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

public final class PayRechargeUnpaidCallback implements Callback<B3GResponseResultUnpaid> {
    public final PayRechargeActivity activity;
    /**
     * Kept so that its form values can be copied into the favourite when addToFavourites is set.
     */
    public final RequestUnpaid request;

    public PayRechargeUnpaidCallback(PayRechargeActivity activity, RequestUnpaid request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<B3GResponseResultUnpaid> call, Response<B3GResponseResultUnpaid> response) {
        // Logging is wrapped so that an error while logging or serializing the body cannot stop
        // the handling below.
        try {
            AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url());
            AppTools.gsonLog("PayRechargeActivity", "BODY", response.body());
        } catch (Exception ex) {
            AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + ex.getMessage());
        }
        if (response.body() != null && response.body() instanceof B3GResponseResultUnpaid) {
            // Stored on the activity, not in a local, so the activity still holds the lookup
            // response after this callback returns.
            activity.unpaidResponse = response.body();
            if (activity.unpaidResponse.getStatusCode() != null) {
                // The step advances as soon as a status code exists, before the status is checked,
                // so even a failed lookup moves the activity forward one step.
                activity.currentStep++;
                activity.updateStep(true);

                if (activity.unpaidResponse != null) {
                    if (activity.unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        ResultUnpaid unpaidResult = activity.unpaidResponse.getResult();
                        if (unpaidResult.getStatusCode() != null && unpaidResult.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            activity.unpaidDataLayout.setVisibility(View.VISIBLE);
                            // Each entry clears the shared lists before it fills them, so what is
                            // shown after the loop comes from the last entry in getParamOut.
                            for (int i = 0; i < unpaidResult.getParamOut().size(); i++) {
                                ParamOutUnpaid paramOut = unpaidResult.getParamOut().get(i);
                                // A null entry, or one with an unpaid count of 0, empties both
                                // lists instead of filling them.
                                if (paramOut != null && paramOut.getUnpaidCount() != 0) {
                                    activity.additionalParams.clear();
                                    for (AdditionalParamUnpaid param : paramOut.getAdditionalParams()) {
                                        // Parameters with a null or blank label are not displayed;
                                        // for labels "Ref", "  " and null, only "Ref" is kept.
                                        if (param.getLabel() != null && !param.getLabel().trim().isEmpty()) {
                                            activity.additionalParams.add(param);
                                        }
                                    }
                                    activity.paramsAdapter.notifyDataSetChanged();

                                    activity.unpaidDetails.clear();
                                    activity.unpaidDetails.addAll(paramOut.getUnpaids());
                                    activity.unpaidAdapter.notifyDataSetChanged();
                                    activity.layProgressBar.setVisibility(View.GONE);
                                } else {
                                    activity.additionalParams.clear();
                                    activity.paramsAdapter.notifyDataSetChanged();

                                    activity.unpaidDetails.clear();
                                    activity.unpaidAdapter.notifyDataSetChanged();

                                    activity.layProgressBar.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // The inner status label is shown as it is; the "" prefix makes a null
                            // label print as "null" instead of throwing.
                            Dialogs.alertDialog(activity.context, "", "" + unpaidResult.getStatusLabel());
                            activity.noUnpaidText.setVisibility(View.VISIBLE);
                            // With no unpaid bills to show, the next button is hidden so the user
                            // cannot continue the flow.
                            activity.nextButton.setVisibility(View.GONE);
                            activity.layProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue));
                        activity.noUnpaidText.setVisibility(View.VISIBLE);
                        activity.nextButton.setVisibility(View.GONE);
                        activity.layProgressBar.setVisibility(View.GONE);
                    }
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("");
                // setMessage takes the resource id directly, while the Dialogs helper calls
                // elsewhere are passed text that is already resolved.
                builder.setMessage(R.string.echoue);
                builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The progress bar stays visible until the user presses OK; then the
                        // activity goes back through onBackClicked.
                        activity.layProgressBar.setVisibility(View.GONE);
                        activity.onBackClicked(null);
                    }
                }).show();
            }
            // Runs for any non-null body, including a failed lookup, as long as the activity's
            // addToFavourites flag is set.
            if (activity.addToFavourites) {
                try {
                    // The biller id, service uid and the request's form values are serialized into
                    // the favourite's jsonInput, so the favourite carries the inputs used for this
                    // lookup.
                    JsonInputBills jsonIn = new JsonInputBills();
                    jsonIn.setBillerId(activity.selectedService.getBillerId());
                    jsonIn.setBillerServiceID(activity.selectedService.getUid());
                    jsonIn.setFormValues(request.getFormValues());

                    Gson gson = new Gson();
                    String jsonInput = gson.toJson(jsonIn);

                    FavoritBills favoritBills = new FavoritBills();
                    favoritBills.setAlias(activity.aliasEditText.getText().toString());
                    favoritBills.setBillerName(activity.selectedOperator.getName());
                    favoritBills.setType(activity.selectedOperator.getType());
                    favoritBills.setCategory(activity.selectedOperator.getCategory());
                    // The favourite's owner comes from the global AppConstants.CUSTOMER_ID, not
                    // from the response.
                    favoritBills.setClientId(AppConstants.CUSTOMER_ID);
                    favoritBills.setUrlLogo(activity.selectedOperator.getUrlLogo());
                    favoritBills.setServiceName(activity.selectedService.getName());
                    favoritBills.setJsonInput(jsonInput);

                    // An exception while building or saving the favourite is caught and dropped,
                    // so it does not affect the lookup result already shown.
                    PayRechargeActivity.addBillToFavourites(activity, favoritBills);
                } catch (Exception ex) {
                    // add to favourites error
                }
            }
        } else {
            // A null body, which Retrofit returns for non-2xx HTTP responses, ends here with the
            // same dialog that goes back.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.echoue);
            builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    activity.layProgressBar.setVisibility(View.GONE);
                    activity.onBackClicked(null);
                }
            }).show();
        }
    }

    /**
     * Timeouts get a dedicated message; other failures get a generic one, and the progress bar is
     * hidden.
     */
    @Override
    public void onFailure(Call<B3GResponseResultUnpaid> call, Throwable t) {
        // currentStep is not advanced on failure, so the activity stays on its current step.
        AppTools.showAppLogError("PayRechargeActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayRechargeActivity", "ERROR : " + t.getMessage());
        activity.layProgressBar.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue));
        }
    }
}

/*
 * Handles the reply to the unpaid-bills lookup on the bill-payment screen and fills the activity's
 * step, lists and totals from it. The screen moves forward only when the outer status is SUCCESS;
 * the unpaid data is loaded only when the inner result status is SUCCESS as well. In that case the
 * labelled additional parameters and the unpaid items are copied into the activity's lists and
 * their adapters are notified. Other outcomes show an error dialog. A missing body or a missing
 * status code sends the user back once the dialog is acknowledged.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FatouratiUnpaidResponseCallback implements Callback<B3GResponseResultUnpaid> {

    public final FatouratiActivity activity;
    /**
     * Kept only so it can be logged as JSON next to the response.
     */
    public final RequestUnpaid request;

    @Override
    public void onResponse(Call<B3GResponseResultUnpaid> call, Response<B3GResponseResultUnpaid> response) {
        final Gson gson = new Gson();
        // This local shadows the field and holds the request serialised to JSON.
        final String request = gson.toJson(this.request);
        final String resp = gson.toJson(response.body());
        final String callStr = String.valueOf(call.request());

        AppTools.showAppLogError("FatouratiActivity", "requestUnpaid : " + request);
        AppTools.showAppLogError("FatouratiActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("FatouratiActivity", "Call : " + callStr);
        AppTools.showAppLogError("FatouratiActivity", "RESPONSE : " + resp);

        if(response.body() != null && response.body() instanceof B3GResponseResultUnpaid){
            // Stored on the activity before any status check, so the activity keeps this reply
            // even when it turns out to be an error.
            activity.unpaidResponse = response.body();
            // Only a SUCCESS status code advances the step. Any other non-null status code shows an
            // error and hides the progress bar.
            if(activity.unpaidResponse.getStatusCode() != null) {
                if (activity.unpaidResponse != null && activity.unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    // The step is advanced and the step view refreshed as soon as the outer status
                    // is SUCCESS, before the inner result status is checked.
                    activity.currentStep++;
                    activity.updateStepView(true);
                    final ResultUnpaid result = activity.unpaidResponse.getResult();
                    if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        activity.layDataUnpaid.setVisibility(View.VISIBLE);
                        // Each pass clears the lists before filling them, so after the loop they
                        // hold only the entries of the last block in getParamOut().
                        for (int i = 0; i < result.getParamOut().size(); i++) {
                            final ParamOutUnpaid paramOut = result.getParamOut().get(i);
                            activity.additionalParams.clear();
                            for (AdditionalParamUnpaid additionalParam : paramOut.getAdditionalParams()) {
                                // Parameters with a null or blank label are dropped. For example,
                                // labels "Ref", " " and null keep only "Ref".
                                if (additionalParam.getLabel() != null && !additionalParam.getLabel().trim().isEmpty()) {
                                    activity.additionalParams.add(additionalParam);
                                }
                            }
                            activity.paramsAdapter.notifyDataSetChanged();
                            activity.unpaidDetails.clear();
                            activity.unpaidDetails.addAll(paramOut.getUnpaids());
                            activity.unpaidAdapter.notifyDataSetChanged();
                            activity.txtTotalUnpaidFees.setText(paramOut.getTotalFees() + activity.getString(R.string.dh));
                            // The total text is reset to a formatted 0.0. The fees text above is
                            // the server's value joined as-is to the currency suffix.
                            activity.txtTotalUnpaid.setText(AppTools.formatNumber(0.0) + activity.getString(R.string.dh));
                            activity.layProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Inner failure: the server's own status label is shown, the no-data text
                        // is revealed and the next button is hidden, so this step cannot be
                        // continued.
                        Dialogs.alertDialog(activity.context, "", "" + result.getStatusLabel());
                        activity.txtNoDataUnpaid.setVisibility(View.VISIBLE);
                        activity.buttonNext.setVisibility(View.GONE);
                        activity.layProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
                    activity.layProgressBar.setVisibility(View.GONE);
                }
            }else {
                // A body without a status code gets a dialog whose OK button hides the progress
                // bar and calls the activity's back handler with a null view.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("");
                builder.setMessage(R.string.echoue);
                builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.layProgressBar.setVisibility(View.GONE);
                        activity.onBackClicked(null);
                    }
                }).show();
            }
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.echoue);
            builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.layProgressBar.setVisibility(View.GONE);
                    activity.onBackClicked(null);
                }
            }).show();
        }
    }
    /**
     * A transport or parsing failure hides the progress bar and shows the generic failure message,
     * and the current step stays as it was.
     */
    @Override
    public void onFailure(Call<B3GResponseResultUnpaid> call, Throwable t) {
        AppTools.showAppLogError("FatouratiActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("FatouratiActivity", "ERROR : " + t.getMessage());
        activity.layProgressBar.setVisibility(View.GONE);
        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
    }

    public FatouratiUnpaidResponseCallback(FatouratiActivity activity, RequestUnpaid request) {
        this.activity = activity;
        this.request = request;
    }
}

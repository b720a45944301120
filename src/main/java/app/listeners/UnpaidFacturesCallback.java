/*
 * Handles the reply to the unpaid bills request for PayeFavouriteFactureActivity. The body is
 * stored on the activity and the flow moves to step 1. Two status codes are then checked in turn:
 * the outer response status and the status of the result inside it. Only when both succeed are the
 * additional parameters, unpaid items and total fees copied into the activity's lists and views;
 * other outcomes show an empty state, an alert, or a dialog that leaves the screen. Network
 * failures hide the progress bar and show an alert.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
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

public final class UnpaidFacturesCallback implements Callback<B3GResponseResultUnpaid>
{
    public final PayeFavouriteFactureActivity payeFavouriteActivity;
    /**
     * The request is kept only so it can be written to the log when the reply arrives.
     */
    public final RequestUnpaid request;

    public UnpaidFacturesCallback(PayeFavouriteFactureActivity activity, RequestUnpaid request)
    {
        payeFavouriteActivity = activity;
        this.request = request;
    }

    @Override
    public final void onResponse(Call<B3GResponseResultUnpaid> call, Response<B3GResponseResultUnpaid> response)
    {
        // The request and URL are logged before the body is inspected, so they appear even when
        // the body is null.
        AppTools.showAppLogError("PayeFavouriteFactureActivity", "requestUnpaid : " + new Gson().toJson(request));
        AppTools.gsonLog("PayeFavouriteFactureActivity", "URL : ", call.request().url());
        AppTools.gsonLog("PayeFavouriteFactureActivity", "BODY", response.body());
        if (response.body() != null && response.body() instanceof B3GResponseResultUnpaid)
        {
            // The body is saved on the activity before any status check, so it stays available
            // even when the result turns out to be a failure.
            payeFavouriteActivity.unpaidResponse = response.body();
            // A body with a null status code skips the step change and goes to the failure dialog
            // below.
            if (payeFavouriteActivity.unpaidResponse.getStatusCode() != null)
            {
                // The step moves to 1 whatever the two status codes say; the branches below only
                // decide what that step displays.
                payeFavouriteActivity.currentStep = 1;
                payeFavouriteActivity.updateStep(true);
                if (payeFavouriteActivity.unpaidResponse != null)
                {
                    if (payeFavouriteActivity.unpaidResponse.getStatusCode() != null &&
                        payeFavouriteActivity.unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                    {
                        ResultUnpaid unpaidResponse = payeFavouriteActivity.unpaidResponse.getResult();
                        // Success at the outer level still needs success in the inner result; an
                        // inner failure shows its status label as an alert.
                        if (unpaidResponse.getStatusCode() != null &&
                            unpaidResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                        {
                            payeFavouriteActivity.unpaidDataLayout.setVisibility(View.VISIBLE);
                            // Each ParamOut entry clears and refills the same lists and views, so
                            // with two entries the screen ends up showing the second one.
                            for (int i = 0; i < unpaidResponse.getParamOut().size(); i++)
                            {
                                ParamOutUnpaid out = unpaidResponse.getParamOut().get(i);
                                // A null entry or one with zero unpaid bills empties both lists
                                // and shows the no-data text.
                                if (out == null || out.getUnpaidCount() == 0)
                                {
                                    // This path hides the progress bar, like the non-empty path.
                                    payeFavouriteActivity.noUnpaidDataText.setVisibility(View.VISIBLE);
                                    payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                                    payeFavouriteActivity.additionalParams.clear();
                                    payeFavouriteActivity.paramsAdapter.notifyDataSetChanged();
                                    payeFavouriteActivity.unpaidDetails.clear();
                                    payeFavouriteActivity.unpaidAdapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    payeFavouriteActivity.additionalParams.clear();
                                    // Parameters whose label is null or only spaces are dropped:
                                    // labels "Ref" and "  " give one row.
                                    for (AdditionalParamUnpaid param : out.getAdditionalParams())
                                    {
                                        if (param.getLabel() != null && !param.getLabel().trim().isEmpty())
                                        {
                                            payeFavouriteActivity.additionalParams.add(param);
                                        }
                                    }
                                    payeFavouriteActivity.paramsAdapter.notifyDataSetChanged();
                                    payeFavouriteActivity.unpaidDetails.clear();
                                    payeFavouriteActivity.unpaidDetails.addAll(out.getUnpaids());
                                    payeFavouriteActivity.unpaidAdapter.notifyDataSetChanged();
                                    payeFavouriteActivity.totalFeesUnpaidText.setText(out.getTotalFees());
                                    payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                                    // updateTotals is called last, once both adapters hold the new
                                    // lists and the fees text is set.
                                    payeFavouriteActivity.updateTotals();
                                }
                            }
                        }
                        else
                        {
                            Dialogs.alertDialog(payeFavouriteActivity.context, "", "" + unpaidResponse.getStatusLabel());
                            payeFavouriteActivity.noUnpaidDataText.setVisibility(View.VISIBLE);
                            // Both failure branches hide the next button along with the progress
                            // bar.
                            payeFavouriteActivity.nextButton.setVisibility(View.GONE);
                            payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // An outer non-success status shows no alert, only the empty state.
                        payeFavouriteActivity.noUnpaidDataText.setVisibility(View.VISIBLE);
                        payeFavouriteActivity.nextButton.setVisibility(View.GONE);
                        payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // The progress bar stays visible until OK is pressed; the click then dismisses the
                // dialog and calls onBackClicked with a null view.
                AlertDialog.Builder builder = new AlertDialog.Builder(payeFavouriteActivity.context);
                builder.setTitle("");
                builder.setMessage(R.string.echoue);
                builder.setPositiveButton(payeFavouriteActivity.context.getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                        payeFavouriteActivity.onBackClicked(null);
                    }
                }).show();
            }
        }
        else
        {
            // A null body gets the same leave-the-screen dialog as a missing status code.
            AlertDialog.Builder builder = new AlertDialog.Builder(payeFavouriteActivity.context);
            builder.setTitle("");
            builder.setMessage(R.string.echoue);
            builder.setPositiveButton(payeFavouriteActivity.context.getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
                    payeFavouriteActivity.onBackClicked(null);
                }
            }).show();
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseResultUnpaid> call, Throwable t)
    {
        // The URL is logged as an error, the message only at normal level.
        AppTools.showAppLogError("PayeFavouriteFactureActivity", "URL : " + call.request().url());
        AppTools.showAppLog("PayeFavouriteFactureActivity", "ERROR : " + t.getMessage());
        // A timeout shows the time-out dialog, other failures show the failure message, and the
        // progress bar is hidden.
        payeFavouriteActivity.layProgressBar.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException)
            Dialogs.alertDialog(payeFavouriteActivity.context, payeFavouriteActivity.getString(R.string.alert_error_time_out));
        else
            Dialogs.alertDialog(payeFavouriteActivity.context, payeFavouriteActivity.getString(R.string.echoue));
    }
}

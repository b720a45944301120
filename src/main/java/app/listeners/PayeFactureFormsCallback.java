/*
 * Receives the biller forms for PayeFactureActivity and hands them on so the activity can build
 * its input fields. Each reply is logged first: the request URL, the request itself and the body
 * serialised to JSON with Gson. An unusable body shows the erreur_get_forms dialog, whose OK
 * button returns to the payment screen through returnToPaiement. A usable body is stored in
 * billerFormsResponse before buildFormFields reads it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseListBillerForms;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFactureFormsCallback implements Callback<B3GResponseListBillerForms> {
    public final PayeFactureActivity activity;

    public PayeFactureFormsCallback(PayeFactureActivity payeFactureActivity) {
        this.activity = payeFactureActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseListBillerForms> call, Response<B3GResponseListBillerForms> response) {
        Gson gson = new Gson();
        // Gson serialises a null body as the text null, so this logging runs safely before the
        // body is checked.
        String jsonResponse = gson.toJson(response.body());
        String jsonCall = String.valueOf(call.request());
        AppTools.showAppLogError("PayeFactureActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayeFactureActivity", "Call : " + jsonCall);
        AppTools.showAppLogError("PayeFactureActivity", "RESPONSE : " + jsonResponse);
        if (response.body() == null || !(response.body() instanceof B3GResponseListBillerForms)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.erreur_get_forms);
            // Only the OK button is wired and no cancel listener is set, so dismissing the dialog
            // any other way does not call returnToPaiement.
            builder.setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PayeFactureFormsCallback.this.activity.returnToPaiement();
                }
            }).show();
            AppTools.showAppLogError("PayeFactureActivity", "ERROR : Response not correct");
            return;
        }
        this.activity.billerFormsResponse = response.body();
        PayeFactureActivity.buildFormFields(this.activity);
    }

    @Override
    public void onFailure(Call<B3GResponseListBillerForms> call, Throwable t) {
        AppTools.showAppLogError("PayeFactureActivity", "ERROR onFailure : " + t.getMessage());
        // Only a socket timeout shows a dialog; any other failure is logged and nothing more.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.alert_error_time_out));
        }
    }
}

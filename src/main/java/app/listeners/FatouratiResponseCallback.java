/*
 * Retrofit callback for a boolean-result request made from the Fatourati activity. A success
 * status with a true result advances the activity's step counter and redraws the step view. A
 * false result shows the server's label in a dismiss-only dialog. Any other response, or a network
 * failure, shows a generic failure alert. The progress overlay is hidden on every path.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FatouratiResponseCallback implements Callback<B3GResponseBoolean> {

    public final FatouratiActivity activity;

    public FatouratiResponseCallback(FatouratiActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // The enum constant is the receiver of equals, so a null status code throws nothing
            // and simply counts as not successful.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(bgrb.getStatusCode())) {
                if (bgrb.isResult()) {
                    // The counter is raised before updateStepView(true), so the view is redrawn
                    // for the new step.
                    activity.currentStep++;
                    activity.updateStepView(true);
                } else
                    new AlertDialog.Builder(activity.context).setMessage(bgrb.getLabel()).setPositiveButton(activity.context.getString(R.string.ok), new FatouratiDismissListener()).show();
            } else {
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        activity.layProgressBar.setVisibility(View.GONE);
        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
    }
}

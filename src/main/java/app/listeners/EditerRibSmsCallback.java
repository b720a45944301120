/*
 * Reports the result of sending the RIB by SMS. A network failure, a null body or a non-success
 * status shows the generic failure text. A success status shows the success string when the result
 * is marked successful, and otherwise the label sent back by the server. The progress layout is
 * hidden on every path.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.b3g.banking.umnia.Activities.EditerRibActivity;
import com.b3g.banking.umnia.Models.B3GResponseSendSMSResultVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditerRibSmsCallback implements Callback<B3GResponseSendSMSResultVM> {
    public final EditerRibActivity activity;
    @Override
    public final void onFailure(Call<B3GResponseSendSMSResultVM> call, Throwable t) {
        this.activity.progressLayout.setVisibility(LinearLayout.GONE);
        Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.echoue));
    }

    @Override
    public final void onResponse(Call<B3GResponseSendSMSResultVM> call, Response<B3GResponseSendSMSResultVM> response) {
        if (response.body() != null && response.body() instanceof B3GResponseSendSMSResultVM) {
            B3GResponseSendSMSResultVM objectResponse = response.body();
            // Success
            if (objectResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // There are two levels of success here, the reply's status code and the result's
                // own flag. A successful reply with an unsuccessful result shows the server label
                // rather than the generic text.
                if (objectResponse.getResult().isSuccessful()) {
                    Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.success_sms_rib_sent));
                } else {
                    Dialogs.alertDialog(this.activity.context, "", objectResponse.getResult().getLabel());
                }
            }
            // Error
            else {
                Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.echoue));
        }
        // This sits after all the branches, so each response path hides the progress layout once,
        // right after its dialog has been requested.
        this.activity.progressLayout.setVisibility(LinearLayout.GONE);
    }

    public EditerRibSmsCallback(EditerRibActivity activity) {
        this.activity = activity;
    }
}

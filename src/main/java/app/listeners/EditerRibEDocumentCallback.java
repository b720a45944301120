/*
 * Handles the e-document list request made from the RIB screen. On a success status with at least
 * one document, it starts a download of the first document's id through
 * EditerRibActivity.downloadEdocument and leaves the progress layout visible. Every other outcome,
 * including a network failure, an empty list, an error status or a null body, hides the activity's
 * progress layout.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.b3g.banking.umnia.Activities.EditerRibActivity;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.B3GResponseListEDocumentModel;
import com.b3g.banking.umnia.Models.EDocumentModel;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditerRibEDocumentCallback implements Callback<B3GResponseListEDocumentModel> {
    public final EditerRibActivity activity;
    @Override
    public final void onFailure(Call<B3GResponseListEDocumentModel> call, Throwable t) {
        this.activity.progressLayout.setVisibility(LinearLayout.GONE);
    }

    @Override
    public final void onResponse(Call<B3GResponseListEDocumentModel> call, Response<B3GResponseListEDocumentModel> response) {
        // When logging is on, the request, its URL and the body serialized by Gson are logged
        // before any branching, so even a null body is logged; Gson renders it as the text null.
        if (AppConfig.showLogs) {
            String response_str = new Gson().toJson(response.body());
            java.lang.String call_str = String.valueOf(call.request());
            AppTools.showAppLogError("EditerRibActivity", "URL : " + call.request().url());
            AppTools.showAppLogError("EditerRibActivity", "Call : " + call_str);
            AppTools.showAppLogError("EditerRibActivity", "RESPONSE : " + response_str);
        }
        if (response.body() != null && response.body() instanceof B3GResponseListEDocumentModel) {
            B3GResponseListEDocumentModel objectResponse = response.body();
            // Success
            if (objectResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Only the first document is used: with two documents, only the first id is
                // downloaded. An empty list hides the progress layout instead.
                if (objectResponse.getResult().size() >= 1) {
                    // An exception from reading the first document or from starting its download
                    // is caught, and no further step is taken.
                    try {
                        EDocumentModel file = objectResponse.getResult().get(0);
                        EditerRibActivity.downloadEdocument(this.activity, file.getDocumentId());
                    } catch (Exception e) {
                    }
                } else {
                    this.activity.progressLayout.setVisibility(LinearLayout.GONE);
                }
            }
            // Error
            else {
                this.activity.progressLayout.setVisibility(LinearLayout.GONE);
            }
        } else {
            this.activity.progressLayout.setVisibility(LinearLayout.GONE);
        }
    }

    public EditerRibEDocumentCallback(EditerRibActivity activity) {
        this.activity = activity;
    }
}

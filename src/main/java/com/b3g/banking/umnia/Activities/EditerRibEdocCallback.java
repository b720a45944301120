/*
 * Handles the answer to the RIB PDF request: a successful body goes to the screen's
 * PdfDownloadTask, anything else hides the progress layout and shows a download-failed alert.
 */
package com.b3g.banking.umnia.Activities;

import android.view.View;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the RIB's PDF and saves it through the screen's PdfDownloadTask, which then opens it.
 */
public final class EditerRibEdocCallback implements Callback<ResponseBody> {
    public final EditerRibActivity activity;

    public EditerRibEdocCallback(EditerRibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful() && response.body() != null) {
            // activity.new builds the inner task bound to that screen, and the response body is
            // passed to execute.
            activity.new PdfDownloadTask().execute(response.body());
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            Dialogs.alertDialog(activity.context, activity.getString(R.string.warning), activity.getString(R.string.downlaod_failed));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure only hides the progress layout; unlike an error response, it shows no
        // alert.
        activity.progressLayout.setVisibility(View.GONE);
    }
}

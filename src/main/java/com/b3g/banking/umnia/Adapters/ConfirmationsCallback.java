/*
 * Handles the reply to a Retrofit request for a confirmation document. A successful response body
 * is passed to the adapter's PdfDownloadTask. On any failure the adapter listener's progress
 * indicator is hidden, and the adapter's activity supplies the text for the failure alert.
 */
package com.b3g.banking.umnia.Adapters;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfirmationsCallback implements Callback<ResponseBody> {
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            AppTools.showAppLog("ConfirmationsFacturesAdapter", "URL = " + call.request().url());
            // A null response or a non-2xx status takes this branch. Progress is hidden before the
            // alert so the spinner does not stay on screen behind it.
            if ((response == null) || (!response.isSuccessful())) {
                adapter.listener.hidProg();
                Dialogs.alertDialog(adapter.activity, adapter.activity.getString(R.string.echoue), adapter.activity.getString(R.string.action_echoue));
            } else {
                try {
                    // AsyncTask.execute takes varargs, so the body is wrapped in a one-element
                    // array. On this path progress stays visible here; only an exception while
                    // starting the task hides it.
                    adapter.new PdfDownloadTask().execute(new ResponseBody[] {response.body()});
                } catch (Exception e) {
                    adapter.listener.hidProg();
                }
            }
        } catch (Exception e) {
            adapter.listener.hidProg();
            Dialogs.alertDialog(adapter.activity, adapter.activity.getString(R.string.echoue), adapter.activity.getString(R.string.action_echoue));
        }
    }

    /**
     * A network or conversion failure is logged and progress is hidden, but no alert is shown,
     * unlike the unsuccessful-response branch.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable e) {
        AppTools.showAppLog("ConfirmationsFacturesAdapter", AppTools.newStringBuilder("URL = ").append(call.request().url()).toString());
        AppTools.showAppLogError("ConfirmationsFacturesAdapter", e.getMessage());
        this.adapter.listener.hidProg();
    }

    public ConfirmationsCallback(ConfirmationsFacturesAdapter adapter) {
        this.adapter = adapter;
    }

    public final ConfirmationsFacturesAdapter adapter;
}

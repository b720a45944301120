/*
 * Receives the reply to an e-document download request for EdocumentAdapter. A successful body is
 * handed to the adapter's PdfDownloadTask. A non-2xx status hides progress and shows a failure
 * alert. A transport failure is logged and hides progress without an alert.
 */
package com.b3g.banking.umnia.Adapters;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EdocumentCallback implements Callback<ResponseBody> {
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        AppTools.showAppLog("EdocumentAdapter", AppTools.newStringBuilder("URL = ").append(call.request().url()).toString());
        // isSuccessful is true only for codes 200 to 299, so a 404 or 500, for example, takes this
        // branch.
        if (!response.isSuccessful()) {
            adapter.listener.hidProg();
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.echoue), adapter.context.getString(R.string.action_echoue));
        }
        else {
            try {
                // The body goes in a one-element array for AsyncTask's varargs execute. If
                // starting the task throws, progress is hidden but no alert is shown.
                adapter.new PdfDownloadTask().execute(new ResponseBody[] {response.body()});
            } catch (Exception e) {
                adapter.listener.hidProg();
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable e) {
        AppTools.showAppLog("EdocumentAdapter", AppTools.newStringBuilder("URL = ").append(call.request().url()).toString());
        AppTools.showAppLogError("EdocumentAdapter", e.getMessage());
        this.adapter.listener.hidProg();
    }

    public EdocumentCallback(EdocumentAdapter adapter) {
        this.adapter = adapter;
    }

    public final EdocumentAdapter adapter;
}

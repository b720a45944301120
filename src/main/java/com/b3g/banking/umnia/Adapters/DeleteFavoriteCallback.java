/*
 * Completes the deletion of a favorite bill for FavorisAdapter. It first logs the URL, the request
 * and the JSON body, then removes the favorite from the adapter's list only when the status is
 * SUCCESS and the result flag is true. Any other outcome shows a failure or error alert. Every
 * outcome ends with the adapter listener hiding progress, and a transport failure hides it without
 * an alert.
 */
package com.b3g.banking.umnia.Adapters;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteFavoriteCallback implements Callback<B3GResponseBoolean> {
    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        Gson gson = new Gson();
        // The body is serialized only for the log line. Gson writes "null" when the body is
        // absent.
        String body = gson.toJson(response.body());
        String strCall = String.valueOf(call.request());
        AppTools.showAppLog("FavorisAdapter", AppTools.newStringBuilder("URL : ").append(call.request().url()).toString());
        AppTools.showAppLog("FavorisAdapter", "Call : " + strCall);
        AppTools.showAppLog("FavorisAdapter", "BODY : " + body);
        // instanceof also rejects a null body, which sends it to the generic error alert.
        if (response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            if((bgrb).getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                if (bgrb.isResult()) {
                    // The favorite is removed by equals match against the list elements, and
                    // notifyDataSetChanged then rebinds every row.
                    this.adapter.favorites.remove(this.favorite);
                    this.adapter.notifyDataSetChanged();
                    this.adapter.listener.hidProg();
                }else
                    Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.echoue), adapter.context.getString(R.string.action_echoue));
            }else {
                Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), adapter.context.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(adapter.context, adapter.context.getString(R.string.erreur), this.adapter.context.getString(R.string.echoue));
        }
        // Every onResponse path reaches this line, whichever alert or refresh ran before it.
        this.adapter.listener.hidProg();
    }

    /**
     * A failed call only hides progress; the user sees no message.
     */
    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable throwable) {
        this.adapter.listener.hidProg();
    }

    public DeleteFavoriteCallback(FavorisAdapter adapter, FavoritBills favorite) {
        this.adapter = adapter;
        this.favorite = favorite;
    }

    public final FavorisAdapter adapter;
    public final FavoritBills favorite;
}

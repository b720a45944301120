/*
 * Retrofit callback for the card block request sent from the toggle confirmation dialog. It opens
 * the card action screen in BLOCK mode only when the body is present, its status code equals the
 * SUCCESS name and its result is true. Every response and every failure ends with the fragment's
 * progress bar hidden.
 */
package app.card.ui;

import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Fragments.Cartes.ActionCarteFragment;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockCardCallback implements Callback<B3GResponseBoolean> {
    public final ActionCarteFragment fragment;

    public BlockCardCallback(ActionCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // A network failure only hides the progress bar; nothing else on the fragment changes and
        // no navigation happens.
        fragment.activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // A SUCCESS status with a false result, or any other status, falls through without
            // navigation, so only the bar is hidden below.
            if (bgrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                if (bgrb.isResult()) {
                    ActionCarteFragment.startCardActionActivity(fragment, CardActionActivity.TYPE_ACTION.BLOCK);
                }
            }
        }
        fragment.activity.layProgressBar.setVisibility(View.GONE);
    }
}

/*
 * Fills the PIN resend dialog from the customer-details answer: on a success status the first info
 * entry is stored on the fragment and in AppCaches, and the phone text becomes the resend message
 * plus the contractual number as returned by AppTools.cachePartOfText with 0 and 3.
 */
package callbacks;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Fragments.Blur.RenvoieCodePinDialogFragement;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the connected customer's details for the PIN resend dialog: keeps them and shows the
 * phone number the PIN goes to.
 */
public final class AccountTierInfoCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final RenvoieCodePinDialogFragement fragment;

    public AccountTierInfoCallback(RenvoieCodePinDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        B3GResponseTiersInfoViewModel body = response.body();
        try {
            if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode())) {
                // A null in the chain, an empty list or a failing setText is caught and ignored,
                // leaving the text as it was.
                Info info = body.getResult().getTiersInfo().getResult().getList().get(0);
                if (info != null) {
                    // RenvoieCodePinConfirmListener reads this for phone and operator; until it is
                    // set, both go out as empty strings.
                    fragment.info = info;
                    AppCaches.setConnectedUser(info);
                    fragment.phoneNumberText.setText(fragment.getString(R.string.msgRenvoyoiePin) + " " + AppTools.cachePartOfText(info.getTelContractuel(), 0, 3));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
    }
}

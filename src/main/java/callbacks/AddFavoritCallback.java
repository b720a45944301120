/*
 * Only writes to the log: the body, null or not, on any HTTP answer, and the throwable's message
 * on a transport failure; nothing is shown or retried.
 */
package callbacks;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Tools.AppTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to adding a paid bill to the favourites, which the payment asks for on the side: it is
 * only logged, the payment's own outcome being shown to the user.
 */
public final class AddFavoritCallback implements Callback<B3GResponseBoolean> {

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        AppTools.gsonLog("AddFavoritCallback", "BODY = ", response.body());
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // Retrofit always passes a non-null throwable to onFailure.
        AppTools.showAppLogError("AddFavoritCallback", "onFailure = " + t.getMessage());
    }
}

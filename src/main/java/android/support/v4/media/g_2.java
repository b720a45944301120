package android.support.v4.media;

import android.view.View;

import com.b3g.banking.umnia.Services.ApiService;

/**
 * Shared helper body that the code calls under this name: shows (or hides) a progress view and
 * returns the gateway service of the given interface.
 */
public final class g_2 {

    public static <T> T a(View progressView, int visibility, Class<T> service) {
        progressView.setVisibility(visibility);
        return ApiService.initRetrofit().create(service);
    }
}

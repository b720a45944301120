/*
 * Watches the payment web view's navigation to detect how a card top-up ends.
 * doUpdateVisitedHistory checks the lowercased URL for success and failure markers. On a match it
 * stops loading, clears the cached accounts through AppCaches, fills in the result image, text and
 * colour, and shows the result layout. onPageFinished hides the progress layout after each page
 * load.
 */
package app.topup;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.R;

public final class PaymentWebViewClient extends WebViewClient{
    public final AlimentationCompteActivity activity;

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // A null URL is ignored. Matching is a case-insensitive substring test, so a marker
        // anywhere in the URL, including its query string, counts.
        if (url != null) {
            if (url.toLowerCase().contains("mobile/ok")) {
                // On success the top-up form and progress layouts are also hidden, leaving only
                // the result visible.
                activity.webView.stopLoading();
                activity.alimentationLayout.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.GONE);

                AppCaches.clearAccountsConnectedUser();

                activity.resultImage.setImageResource(R.drawable.ic_success);
                activity.resultText.setText(activity.getString(R.string.success_operation));
                activity.resultText.setTextColor(ContextCompat.getColor(activity.context, R.color.green));

                activity.resultLayout.setVisibility(View.VISIBLE);

            }
            else if (url.toLowerCase().contains("mobile/fail")) {
                // On failure the form and progress layouts keep their current visibility; only the
                // result content and layout change.
                activity.webView.stopLoading();


                AppCaches.clearAccountsConnectedUser();

                activity.resultImage.setImageResource(R.drawable.ic_wrong);
                activity.resultText.setText(activity.getString(R.string.operation_echouee));
                activity.resultText.setTextColor(ContextCompat.getColor(activity.context, com.weltetix.mobile.R.color.red));

                activity.resultLayout.setVisibility(View.VISIBLE);

            }
        }

    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.progressLayout.setVisibility(View.GONE);
    }
   public PaymentWebViewClient(AlimentationCompteActivity activity){
        super();
        this.activity = activity;
   }
    @Override
    public void onLoadResource(WebView view, String url) {
        // This override only defers to the superclass.
        super.onLoadResource(view, url);
    }

}

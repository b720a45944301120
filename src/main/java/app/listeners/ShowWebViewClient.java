/*
 * Hides the progress layout of ShowWebViewActivity once the WebView reports that a page has
 * finished loading.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.b3g.banking.umnia.Activities.ShowWebViewActivity;

public final class ShowWebViewClient extends WebViewClient
{
    public final ShowWebViewActivity showWebViewActivity;

    public ShowWebViewClient(ShowWebViewActivity activity)
    {
        super();
        showWebViewActivity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // The base class runs first; hiding an already hidden layout again does nothing.
        super.onPageFinished(view, url);
        showWebViewActivity.progressLayout.setVisibility(View.GONE);
    }
}

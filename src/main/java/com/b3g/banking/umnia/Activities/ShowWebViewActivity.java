/*
 * Loads the page named by the "URL" extra into the WebView, with ShowWebViewClient, which receives
 * this activity, attached before the load.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.b3g.banking.umnia.R;

import app.listeners.ShowWebViewClient;

/**
 * Shows the web page of the extra URL, with the loader until the page has loaded.
 */
public class ShowWebViewActivity extends BaseActivities {

    public View progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_view);
        init();
        progressLayout = findViewById(R.id.layout_progress);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new ShowWebViewClient(this));
        // Shown before loadUrl so the loader covers the screen from the start.
        progressLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    public void onBackClicked(View view) {
        finish();
    }
}

/*
 * An FMCComponent that fills its parent with a WebView and loads the given URL as soon as it is
 * constructed, with JavaScript enabled and allowed to open windows automatically. It holds no form
 * value: the value, validation and base-view methods return null or do nothing. Its only tie to
 * flow rendering is setFlowComponent, which records this view in ProcessRenderer's shared views
 * collection under its key.
 */
package com.weltetix.mobile.core.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCWebView extends FMCComponent {
    public String url;
    public WebView webView;
    public FMCWebView(Context context, String url) {
        super(context);
        this.url = url;
        webView = new WebView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading starts in the constructor, before the view is attached to any window.
        webView.loadUrl(url);
        // The wrapper and the inner WebView both take MATCH_PARENT, so the page fills whatever
        // space the parent gives the component.
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(webView);
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public Boolean Validate() {
        return null;
    }

    @Override
    public void SetValue(String value) {

    }
    @Override
    public String GetSelectedValue() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        // Uses the inherited key both as the entry key and inside the ViewData, so key should
        // already hold its final value when this runs.
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this, this.key));
    }
}

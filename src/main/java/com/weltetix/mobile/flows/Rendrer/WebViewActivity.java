/*
 * Shows a web page or PDF in an in-app WebView under a back-button row. openLink validates the
 * link, remembers it in a static field and starts the activity with the link as the url extra.
 * onCreate builds the layout, rewrites PDF links to an embedded viewer and loads the page behind a
 * progress dialog. Any link followed inside the page is handed to an external PDF viewer for the
 * remembered link instead.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.button.FMCButton;

public class WebViewActivity extends AppCompatActivity {


    public LinearLayout container;
    public WebView webView;
    private FMCButton backBtn;
    /**
     * Set by every openLink call, valid or not, and read by shouldOverrideUrlLoading. It therefore
     * holds the most recent link passed to openLink, not this instance's url extra.
     */
    private static String mURL = "";
    private ProgressDialog progressDialog;
    private Context myContext;

    public static void openLink(Context context, String url){
        mURL = url;
        // Blank strings and text that does not match Patterns.WEB_URL only show a toast; no
        // activity is started.
        if (url != null && !url.trim().isEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
            Intent intent = new Intent(context, WebViewActivity.class);

            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "invalid link", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myContext = this;
        container = new LinearLayout(this);
        container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));




        LinearLayout horizontalContainer = new LinearLayout(this);
        horizontalContainer.setOrientation(LinearLayout.HORIZONTAL);
        horizontalContainer.setGravity(Gravity.START);
        horizontalContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        backBtn= new FMCButton(this, "<span>&#8249;</span>", "backButton3");
        backBtn.setFMCButtonWidth(70);
        backBtn.setGravity(Gravity.START);
        horizontalContainer.addView(backBtn);


        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().supportZoom();
        webView.getSettings().setBuiltInZoomControls(true);

        String url = getIntent().getStringExtra("url");
        if (url.endsWith(".pdf")) {
            // PDFs are shown through the embedded Google Docs viewer
            if(url.startsWith("https")){
                url = "https://docs.google.com/viewer?embedded=true&url=" + url;
            }else{
                url = "http://docs.google.com/viewer?embedded=true&url=" + url;
            }
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage((CharSequence)this.getString(R.string.loading__));

        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page with an empty title is loaded again and the dialog stays up;
                // only a page with a title dismisses the dialog.
                if (view.getTitle().equals("")) {
                    view.loadUrl(url);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation inside the page is cancelled by returning true. The remembered
                // link is offered to other apps as application/pdf instead, and this screen
                // closes. If no app can open it, the exception is dropped and the WebView stays on
                // its current page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse(WebViewActivity.mURL);
                intent.setDataAndType(data, "application/pdf");
                try {
                    WebViewActivity.this.startActivity(intent);
                    WebViewActivity.this.finish();
                } catch (Exception e) {

                }
                return true;
            }
        });
        container.addView(new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL));
        container.addView(horizontalContainer);
        container.addView(new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL));
        Handler handler = new Handler();
        // The WebView is attached one second after the layout is set, below the two spacers and
        // the back-button row. Loading has already started before it is on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.addView(webView);
            }
        }, 1000);
        setContentView(container);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // The listener is attached again on every resume and simply closes this screen.
        backBtn.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) myContext).finish();
            }
        });
    }

    @Override
    public void onBackPressed (){
        // Closes the screen at once without walking back through the WebView's history.
        finish();
    }
}

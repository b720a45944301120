/*
 * Shows a video call page in a WebView, building the whole screen in code: a white panel with a
 * logo and a text label sits on top of the WebView. onCreate reads a room id from shared
 * preferences, appends it to the base call URL and lays out the views. It then checks the camera
 * and microphone permissions and either calls openVideoCall at once or requests them, with
 * onRequestPermissionsResult resuming the flow. openVideoCall configures the WebView, loads the
 * URL and only then sets the content view, and it schedules a DelayedCallStarter four seconds
 * later.
 */
package com.b3g.banking.umnia.Activities.flows_activities_eer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import videocall.DelayedCallStarter;
import videocall.SslCancelListener;

import com.b3g.banking.umnia.App.AppController;
import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.R;
import com.weltetix.mobile.core.label.FMCLabel;

import java.util.HashMap;
import java.util.Map;

public class FMCVideoCallActivity extends AppCompatActivity {
    public String roomId;
    /**
     * Base URL only; onCreate appends "/" and the upper-cased room id. A saved room id "ab12"
     * gives base + "/AB12". With no saved id the default "" gives base + "/".
     */
    public String callUrl = FlowConfig.FLOW_BASE_URL_CALL_VIDEO;
    public WebView webView;
    public RelativeLayout root;
    public LinearLayout content;
    public LinearLayout webContainer;
    public ImageView logo;
    public LinearLayout largeSpacer,topSpacer,bottomSpacer;
    public FMCLabel label;
    /**
     * Holds the activity so the anonymous WebViewClient below can build its dialog, since inside
     * that class `this` is the client and not the activity.
     */
    public FMCVideoCallActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        getIntent();
        // Reads through AppController.context rather than this activity, from the file named
        // "AppSharedPrefs".
        SharedPreferences pref = AppController.context.getSharedPreferences("AppSharedPrefs", Context.MODE_PRIVATE);
        roomId = pref.getString("room_id", "");
        callUrl = callUrl+"/"+ roomId.toUpperCase();
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Main Layout
        root = new RelativeLayout(this);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        content = new LinearLayout(this);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Logo
        logo = new ImageView(this);
        logo.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.videocall_logo));
        // Square logo, both sides using the same _200sdp dimension.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._200sdp), getResources().getDimensionPixelSize(R.dimen._200sdp));
        logo.setLayoutParams(logoParams);

        largeSpacer = new LinearLayout(this);
        // The three spacers have zero height and weights 2, 1 and 1. After the logo and label are
        // measured, the leftover height splits 1:2:1 as top, large and bottom. For example, 400 px
        // left over gives 100, 200 and 100 px.
        LinearLayout.LayoutParams largeSpacerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2.0f); //2.0f
        largeSpacer.setLayoutParams(largeSpacerParams);

        topSpacer = new LinearLayout(this);
        LinearLayout.LayoutParams topSpacerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f); //1.0f
        topSpacer.setLayoutParams(topSpacerParams);

        bottomSpacer = new LinearLayout(this);
        LinearLayout.LayoutParams bottomSpacerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f); //1.0f
        bottomSpacer.setLayoutParams(bottomSpacerParams);

        label = new FMCLabel(this, getString(R.string.video_call_text), "primary");
        label.setAlignement("centre");


        //adding everything to content layout
        content.addView(topSpacer);
        content.addView(logo);
        content.addView(largeSpacer);
        content.addView(label);
        content.addView(bottomSpacer);

        // Content Layout (webview)
        webContainer = new LinearLayout(this);
        webContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.addView(webView);

        root.addView(webContainer);
        // Added after webContainer, so in the RelativeLayout it is drawn above it. Its full size
        // and opaque white background cover the WebView.
        root.addView(content);

        if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            openVideoCall();
        } else {
            // The order here, RECORD_AUDIO then CAMERA, fixes the indices 0 and 1 read in
            // onRequestPermissionsResult. The code 1010 is the one matched there.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA}, 1010);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only 1010 is handled; results for any other request code are ignored.
        switch (requestCode){
            case 1010:
                // The call needs both the microphone and the camera; on a refusal the screen, still empty, closes
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    openVideoCall();
                } else {
                    finish();
                }
        }
    }

    @Override
    public void onBackPressed (){
        // Closes this activity and those below it in the task with the same affinity, rather than
        // going back to the previous screen.
        finishAffinity();
    }

   @SuppressLint("SetJavaScriptEnabled")
   public final void openVideoCall(){
       WebSettings settings = webView.getSettings();
       settings.setJavaScriptEnabled(true);
       settings.setDomStorageEnabled(true);
       settings.setSupportZoom(false);
       settings.setAllowFileAccess(true);
       settings.setAllowContentAccess(true);
       settings.setLoadsImagesAutomatically(true);
       settings.setBlockNetworkLoads(false);
       settings.setLoadWithOverviewMode(true);
       settings.setUseWideViewPort(false);
       // Lets the page start audio and video without a tap.
       settings.setMediaPlaybackRequiresUserGesture(false);
       settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
       settings.setUserAgentString( "Mo zilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36" );
       webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
       webView.setScrollbarFadingEnabled(true);
       final Map<String, String> additionalHeaders  = new HashMap<>(2);
       additionalHeaders.put("Pragma", "no-cache");
       additionalHeaders.put("Cache-Control", "no-cache");
       webView.setWebChromeClient(new FMCVideoCallChromeClient());
       webView.setWebViewClient(new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // Returning true stops the WebView from following links or redirects started by the
               // page. The page stays on the call URL; the initial loadUrl is not affected.
               return true;
           }

           @SuppressLint("WebViewClientOnReceivedSslError")
           @Override
           public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
               // The dialog has only a negative button, which is wired to the error's handler
               // through SslCancelListener. The load waits for that handler.
               final AlertDialog.Builder builder = new AlertDialog.Builder(self);
               builder.setMessage(R.string.notification_error_ssl_cert_invalid);

               builder.setNegativeButton(R.string.cancel, new SslCancelListener(handler));
               final AlertDialog dialog = builder.create();
               dialog.show();
           }
       });
       webView.loadUrl(callUrl,additionalHeaders);
       // The content view is set only here, so the screen stays blank until the permission path
       // reaches this method.
       setContentView(root);

       // Runs the delayed step 4 seconds after the view is set up
       new Handler().postDelayed(new DelayedCallStarter(this), 4000);
   }
}

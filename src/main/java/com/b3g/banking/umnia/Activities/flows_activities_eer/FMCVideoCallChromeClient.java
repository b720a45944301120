/*
 * Chrome client for the video call WebView; it answers page permission requests with exactly the
 * resources the page asked for.
 */
package com.b3g.banking.umnia.Activities.flows_activities_eer;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public final class FMCVideoCallChromeClient extends WebChromeClient {

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Grants every resource the page requests
        request.grant(request.getResources());
    }

}

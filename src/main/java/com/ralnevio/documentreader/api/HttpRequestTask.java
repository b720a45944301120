/*
 * Performs one HTTP request described by a RequestResponseData's JSON, which gives the url, the
 * method and optional http_headers. The reply's command, json and buffer are copied into the
 * response object that RequestCache already holds under the same key. That key's latch is then
 * counted down so a thread waiting on it can read the reply.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.HttpRequestHelper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.utils.RegulaLog;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestTask implements Runnable {
    public final UniversalDataTransceiver transceiver;
    public final RequestResponseData request;
    public final String requestKey;

    @Override
    public final void run() {
        UniversalDataTransceiver transceiver = this.transceiver;
        RequestResponseData data = this.request;
        String key = this.requestKey;
        Objects.requireNonNull(transceiver);
        // These defaults apply when the JSON does not parse: an empty url and a GET request
        // without headers.
        String url = "";
        String method = "GET";
        HashMap<String, String> headers = null;
        try {
            JSONObject requestJson = new JSONObject(data.getJson());
            url = requestJson.optString("url");
            // optString returns "" when method is missing, and the branch below then sends a GET.
            method = requestJson.optString("method");
            if (requestJson.has("http_headers")) {
                headers = new HashMap<>();
                JSONArray headerArray = requestJson.getJSONArray("http_headers");
                for (int i = 0; i < headerArray.length(); i++) {
                    // Each header is stored as "Name: Value"
                    String[] header = headerArray.optString(i).split(": ");
                    headers.put(header[0], header[1]);
                }
            }
        } catch (JSONException e) {
            RegulaLog.d(e);
        }
        // Only the exact string "POST" sends the request buffer as a body; any other method,
        // including "post", is sent as a GET.
        if (method.equals("POST")) {
            data = HttpRequestHelper.executePostHttpRequest(url, data.buffer, headers);
        } else {
            data = HttpRequestHelper.executeGetHttpRequest(url, headers);
        }
        RequestResponseData response = RequestCache.getInstance().getResponse(key);
        // If the request returns null or nothing is cached under the key, nothing is copied and
        // the latch is not counted down here.
        if (!(data == null || response == null)) {
            response.command = data.command;
            response.json = data.json;
            response.buffer = data.buffer;
            CountDownLatch latch = RequestCache.getInstance().getLatch(key);
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    public HttpRequestTask(UniversalDataTransceiver transceiver, RequestResponseData request, String requestKey) {
        this.transceiver = transceiver;
        this.request = request;
        this.requestKey = requestKey;
    }
}

/*
 * Runs a GET or POST through a Request that fills a fresh RequestResponseData. HttpGetCallback and
 * HttpPostCallback serve as the Request bodies. Success or failure is recorded in the holder's
 * command field rather than thrown.
 */
package com.ralnevio.common.http;

import com.ralnevio.core.utils.RegulaLog;

import java.util.Map;

import app.http.HttpGetCallback;
import app.http.HttpPostCallback;

/**
 * Runs the core's HTTP requests: the request body fills a RequestResponseData, whose command is
 * 0 on success and 1 when the request failed.
 */
public final class HttpRequestHelper {

    /** The body of one request, filling the response holder. */
    public interface Request {
        void fillResponse(RequestResponseData responseData);
    }

    public static RequestResponseData executeGetHttpRequest(String url, Map headers) {
        return execute(new HttpGetCallback(url, headers));
    }

    public static RequestResponseData executePostHttpRequest(String url, byte[] body, Map headers) {
        return execute(new HttpPostCallback(url, headers, body));
    }

    public static RequestResponseData execute(Request request) {
        RequestResponseData responseData = new RequestResponseData();
        try {
            request.fillResponse(responseData);
            // Set only after fillResponse returns without throwing.
            responseData.command = 0;
        } catch (Exception e) {
            RegulaLog.d(e);
            // Any exception is logged and turned into command 1. Fields filled before the failure
            // stay in the holder.
            responseData.command = 1;
        }
        return responseData;
    }
}

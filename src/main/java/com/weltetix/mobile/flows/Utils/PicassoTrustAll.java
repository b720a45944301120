package com.weltetix.mobile.flows.Utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the flow's images, loading over a client that, like RetrofitCreation's, accepts
 * the flow server's certificate whatever it is.
 */
public final class PicassoTrustAll {
    private static Picasso instance;

    private PicassoTrustAll() {
    }

    @SuppressLint("CustomX509TrustManager")
    public static synchronized Picasso getInstance(Context context) {
        if (instance == null) {
            try {
                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                        .hostnameVerifier((hostname, session) -> true)
                        .build();
                instance = new Picasso.Builder(context.getApplicationContext())
                        .downloader(new OkHttp3Downloader(client)).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}

/*
 * Lazily builds one Picasso whose OkHttp client uses a trust manager that hands server checks to
 * the platform's default trust manager, plus the platform's default host name verifier. The
 * instance is cached in a static field and returned to every later caller, whatever context it
 * passes.
 */
package com.weltetix.mobile.flows.Utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the flow's images, loading over a client that checks the flow server's
 * certificate and host name against the platform's trusted authorities.
 */
public final class FlowPicasso {
    /**
     * Set only inside the synchronized getInstance, and stays null until a build succeeds.
     */
    private static Picasso instance;

    private FlowPicasso() {
    }

    @SuppressLint("CustomX509TrustManager")
    public static synchronized Picasso getInstance(Context context) {
        if (instance == null) {
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initialises the factory with the platform's installed CA
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                // The cast requires the first manager of the default algorithm to be an
                // X509TrustManager.
                final X509TrustManager platformTrustManager =
                        (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // A chain passes only if the platform manager accepts it. Its
                        // CertificateException fails the TLS handshake.
                        platformTrustManager.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Reports the platform's accepted issuers as its own.
                        return platformTrustManager.getAcceptedIssuers();
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // No key managers are given, so the client presents no certificate of its own.
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                // OkHttp receives both the socket factory and the trust manager it was built from.
                // Host names are checked by the default HttpsURLConnection verifier.
                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                        .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                        .build();
                // Uses the application context, so the cached instance holds no reference to an
                // activity.
                instance = new Picasso.Builder(context.getApplicationContext())
                        .downloader(new OkHttp3Downloader(client)).build();
            } catch (Exception e) {
                // Any setup failure becomes an unchecked exception and leaves instance null, so
                // the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}

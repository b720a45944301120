/*
 * Builds the Retrofit clients that the service interfaces are created from. createHttpClient gives
 * OkHttp 60-second connect and read timeouts. Only when AppConfig.appVersion is PROD, it also adds
 * a TLS socket factory whose trust managers accept only server chains ending at the certificate
 * bundled as a raw resource. Each initRetrofit variant pairs a lenient Gson converter with such a
 * client and its own base URL, and createWithProgress changes a view's visibility before creating
 * a service. Every call builds a new client and Retrofit instance, and none is cached.
 */
package com.b3g.banking.umnia.Services;

import android.content.Context;
import android.view.View;

import com.b3g.banking.umnia.App.AppController;
import com.b3g.banking.umnia.Constants.ApiConfig;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    public static OkHttpClient createHttpClient() {

        if (AppConfig.appVersion == AppConfig.APP_VERSION.PROD) {

            try {

                // Trust managers that validate against the bundled certificate
                final TrustManager[] trustManagers = createTrustManagers(AppController.context);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, so only server trust is
                // customised.
                sslContext.init(null, trustManagers, new SecureRandom()); //init : keyManager , trustManagers , SecureRandom
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                // OkHttp needs the trust manager that matches the socket factory, and the cast
                // assumes the first manager from the default factory is an X509TrustManager.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();

                return okHttpClient;

            } catch (Exception e) {
                // A missing or unparseable certificate, or a null AppController.context, reaches
                // callers of createHttpClient and of every initRetrofit variant as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        } else {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            return okHttpClient;
        }

    }

    // Builds trust managers from a key store holding only the bundled raw certificate
    private static TrustManager[] createTrustManagers(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Certificate certificate;

        try (InputStream inputStream = context.getResources().openRawResource(R.raw.cert)) {
            certificate = certificateFactory.generateCertificate(inputStream);
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, and setCertificateEntry throws on a store that
        // was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", certificate);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Because the store holds only the "ca" entry, the resulting managers ignore the system
        // trust store.
        trustManagerFactory.init(keyStore);

        return trustManagerFactory.getTrustManagers();
    }

    /**
     * Uses the same trust setup as the PROD client but returns a bare SSLContext. The null
     * SecureRandom selects the provider default, and checked exceptions reach the caller
     * unwrapped.
     */
    public static SSLContext createSslContext(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, createTrustManagers(context), null);

        return sslContext;
    }


    public static Retrofit initRetrofit() {
        // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiService.createHttpClient())
                .build();

    }

    /** Shows (or hides) a progress view and returns the gateway service of the given interface. */
    public static <T> T createWithProgress(View progressView, int visibility, Class<T> service) {
        // This touches a view, so call it on the UI thread; the visibility changes before the
        // Retrofit instance is built.
        progressView.setVisibility(visibility);
        return ApiService.initRetrofit().create(service);
    }


    /**
     * Identical to initRetrofit, except that paths resolve against ApiConfig.BASE_URL_DOTATION.
     */
    public static Retrofit initRetrofitDotation() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL_DOTATION)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiService.createHttpClient())
                .build();

    }


    public static Retrofit initRetrofitWithoutApi() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // replace removes every "api/" in BASE_URL, not only a trailing one, so a base ending in
        // /api/ becomes the same URL ending one segment earlier.
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL.replace("api/", ""))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();

    }

}

/*
 * Builds the Retrofit instance used for API calls. initRetrofit combines the base URL held in
 * Session, a Gson converter and an OkHttp client from createOkHttpClient. That client sends TLS
 * through an SSLContext whose trust manager passes server certificate checks to the platform's
 * default trust store. It also uses the default hostname verifier and applies Session.timeoutAPI,
 * in seconds, to both the connect and read timeouts. Any failure while setting up TLS is rethrown
 * as a RuntimeException, so a broken setup stops the caller instead of returning a client.
 */
package com.weltetix.mobile;

import com.weltetix.mobile.flows.Rendrer.Session;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

 public class RetrofitCreation {
   private static OkHttpClient createOkHttpClient() {
        
         HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor is attached but writes no request or response logs.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
       OkHttpClient.Builder builder = new OkHttpClient.Builder();


        try{
            // Passing a null KeyStore to init makes the factory load the system's default trusted
            // certificates, and the first manager it returns is taken as the X509 one.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                    // A chain that the default trust store rejects throws CertificateException
                    // here, which fails the handshake.
                    defaultTrustManager.checkServerTrusted(x509Certificates, s);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };

            final TrustManager[] trustManagers = {trustManager};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // OkHttp's two-argument sslSocketFactory takes the same trust manager the SSLContext
            // was initialised with. Session.timeoutAPI is read only when this builder runs.
            builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .connectTimeout(Session.timeoutAPI, TimeUnit.SECONDS)
                    .readTimeout(Session.timeoutAPI, TimeUnit.SECONDS).addInterceptor(interceptor);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        return builder.build();
    }
    public static Retrofit initRetrofit(){

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Every call creates a new OkHttp client and a new Retrofit instance, and reads
        // Session.baseURL at that moment. Retrofit rejects a base URL that is null or does not end
        // in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Session.baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient())
                .build();

        return retrofit;
    }
}

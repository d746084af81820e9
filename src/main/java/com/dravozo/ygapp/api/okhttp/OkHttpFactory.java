/*
 * Builds and caches the Retrofit instances that the API interfaces are created from, one over a
 * plain OkHttp client and one over a client whose TLS trust can be narrowed to a single supplied
 * certificate. Both clients attach the session headers from HttpConfig, then apply the server
 * redirect interceptor, and stop trying to connect after 15 seconds. Each Retrofit is created
 * lazily on first request and reused afterwards; both use the same base URL and parse responses
 * with Gson.
 */
package com.dravozo.ygapp.api.okhttp;

import android.content.Context;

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
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single enum constant makes INSTANCE the one shared factory; callers only see the abstract
 * methods declared after it.
 */
public enum OkHttpFactory {

    INSTANCE {

        // Built on the first getHttpRetrofit call and returned unchanged afterwards.
        private Retrofit retrofitHttp;

        // Built on the first getHttpsRetrofit call; later calls return it and leave the passed
        // stream unread.
        private Retrofit retrofitHttps;

        private Context context;

        @Override
        public void init(Context context) {
            this.context = context;
        }

        @Override
        public Retrofit getHttpRetrofit() {
            if (null == retrofitHttp)
                retrofitHttp = createRetrofit(getOkHttpClient());
            return retrofitHttp;
        }

        @Override
        public Retrofit getHttpsRetrofit(InputStream inputStream) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
            if (null == retrofitHttps)
                retrofitHttps = createRetrofit(getOkHttpsClient(inputStream));
            return retrofitHttps;
        }

        // Relative paths in the API interfaces resolve against this base URL, which the server
        // interceptor can still reroute per request.
        private Retrofit createRetrofit(OkHttpClient okHttpClient) {
            return new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://app.example/")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .build();
        }

        private OkHttpClient getOkHttpClient() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //添加拦截器
            builder.addInterceptor(getUserAgentInterceptor());
            builder.addInterceptor(HttpConfig.serverInterceptor());
            builder.connectTimeout(15, TimeUnit.SECONDS);

            return builder.build();
        }

        // Trusts only the given certificate, or the system defaults when none is given
        private OkHttpClient getOkHttpsClient(InputStream certificate) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
            KeyStore keyStore = null;
            if (null != certificate) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate trustedCertificate = certificateFactory.generateCertificate(certificate);
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A new KeyStore must be loaded before entries can be set; loading with null
                // creates it empty, so the supplied certificate becomes its only entry.
                keyStore.load(null);
                keyStore.setCertificateEntry("trust", trustedCertificate);
                // The stream is closed only here, after the certificate is read, so the caller
                // must not read it again.
                certificate.close();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp needs the X509TrustManager alongside the socket factory, so anything other
            // than exactly one such manager stops the build.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            final X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
            // Null key managers mean this client presents no certificate of its own.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
            //添加拦截器
            builder.addInterceptor(getUserAgentInterceptor());
            builder.addInterceptor(HttpConfig.serverInterceptor());
            builder.connectTimeout(15, TimeUnit.SECONDS);

            return builder.build();
        }

        private HttpLoggingInterceptor getLoggingInterceptor() {
            HttpLoggingInterceptor httpLoggingInterceptor =  new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            return httpLoggingInterceptor;
        }

        private Interceptor getUserAgentInterceptor() {
            return new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    // addHeader appends rather than replaces, and the values are read from
                    // HttpConfig on each request, so a later init changes the headers of later
                    // calls.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("user-agent", "Android")
                            .addHeader("sid", HttpConfig.SID)
                            .addHeader("userToken", HttpConfig.USER_TOKEN)
                            .addHeader("oid", HttpConfig.OID)
                            .build();
                    return chain.proceed(request);
                }
            };
        }

    };

    public abstract void init(Context context);

    public abstract Retrofit getHttpRetrofit();

    public abstract Retrofit getHttpsRetrofit(InputStream certificate) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException;

}

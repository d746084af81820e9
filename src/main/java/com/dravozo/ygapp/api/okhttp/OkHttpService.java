/*
 * Singleton that turns a Retrofit interface into a working client. It uses OkHttpFactory's plain
 * HTTP Retrofit, or an HTTPS one built from the given certificate stream.
 */
package com.dravozo.ygapp.api.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 由 OkHttpFactory 的 Retrofit 生成接口的实现
 */
public enum OkHttpService {

    INSTANCE;

    public <T> T getHttpService(Class<T> tClass) {
        return OkHttpFactory.INSTANCE.getHttpRetrofit().create(tClass);
    }

    public <T> T getHttpsService(Class<T> tClass, InputStream certificate) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The certificate stream goes to OkHttpFactory. Any key-store, certificate or TLS setup
        // error passes straight to the caller.
        return OkHttpFactory.INSTANCE.getHttpsRetrofit(certificate).create(tClass);
    }
}

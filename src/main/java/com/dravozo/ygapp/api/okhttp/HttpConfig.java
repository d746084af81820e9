/*
 * Keeps the session values sent as headers on every request and supplies an interceptor that can
 * reroute all requests to one server.
 */
package com.dravozo.ygapp.api.okhttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpConfig {

    /**
     * Static and read on each request by the header interceptor, so init must run before calls
     * that need these values.
     */
    public static String SID = "";

    public static String USER_TOKEN = "";

    public static String OID = "";

    /**
     * 初始化
     * @param sid sid
     * @param userToken userToken
     * @param oid oid
     */
    public static void init(String sid, String userToken, String oid) {
        SID = sid;
        USER_TOKEN = userToken;
        OID = oid;
    }

    /**
     * 系统属性 ygapp.server（如 http://127.0.0.1:8080）设置时，每个请求不论写的是哪个地址都发往它；未设置时地址不变
     */
    public static Interceptor serverInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = HttpUrl.parse(System.getProperty("ygapp.server", ""));
                if (server == null) {
                    return chain.proceed(request);
                }
                // Only scheme, host and port are swapped for the property's, so a request for
                // charity/cardStatus keeps that path and its query; the property is read per
                // request, so a change applies to the next call.
                HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        };
    }
}

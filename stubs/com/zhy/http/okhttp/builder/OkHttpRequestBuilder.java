/* Stand-in for the okhttputils library (not served by Maven): the shared part of its request builders, with only the members this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Replaces all headers set so far. */
    public T headers(Map<String, String> headers) {
        this.headers = headers != null ? new LinkedHashMap<>(headers) : new LinkedHashMap<String, String>();
        return self();
    }

    public T addHeader(String name, String value) {
        headers.put(name, value);
        return self();
    }

    /** Replaces all parameters set so far. */
    public T params(Map<String, String> params) {
        this.params = params != null ? new LinkedHashMap<>(params) : new LinkedHashMap<String, String>();
        return self();
    }

    /** Builds the okhttp request; a malformed url is reported to the callback on execute. */
    public RequestCall build() {
        try {
            Request.Builder builder = new Request.Builder().tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) builder.addHeader(header.getKey(), header.getValue());
            }
            return new RequestCall(createRequest(builder), null);
        } catch (RuntimeException e) {
            // The library throws this from build() itself; here it waits in the RequestCall.
            return new RequestCall(null, e);
        }
    }

    /** Adds the url, method and body to a builder that already holds tag and headers. */
    protected abstract Request createRequest(Request.Builder builder);
}

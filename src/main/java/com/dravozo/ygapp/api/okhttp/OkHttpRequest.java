/*
 * Base for request classes: subclasses put their call in doRequest, obtain API proxies through
 * getService and report results through postEvent to the EventBus given at construction.
 */
package com.dravozo.ygapp.api.okhttp;


import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.greenrobot.eventbus.EventBus;

public abstract class OkHttpRequest {

    private EventBus mEventBus = null;

    public OkHttpRequest() {

    }

    public OkHttpRequest(EventBus eventBus) {
        mEventBus = eventBus;
    }

    protected <T extends Object> T getService(Class<T> tClass) {
        return OkHttpService.INSTANCE.getHttpService(tClass);
    }

    /**
     * Any certificate, key or stream error while building the HTTPS client is printed and null is
     * returned, so callers must check the result.
     */
    protected <T extends Object> T getService(Class<T> tClass, InputStream inputStream) {
        T result = null;
        try {
            result = OkHttpService.INSTANCE.getHttpsService(tClass, inputStream);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Does nothing when built with the no-argument constructor, since then no EventBus is held.
     */
    protected void postEvent(Object event) {
        if (null != mEventBus) {
            mEventBus.post(event);
        }
    }

    public abstract void doRequest();
}

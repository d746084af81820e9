package com.dravozo.ygapp.api.okhttp;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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

    protected <T extends Object> T getService(Class<T> tClass, InputStream inputStream) {
        T result = null;
        try {
            result = OkHttpService.INSTANCE.getHttpsService(tClass, inputStream);
        } catch (CertificateException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (KeyStoreException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (KeyManagementException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return result;
    }

    protected void postEvent(Object event) {
        if (null != mEventBus) {
            mEventBus.post(event);
        }
    }

    public abstract void doRequest();
}

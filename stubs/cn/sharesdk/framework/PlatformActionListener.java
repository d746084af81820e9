/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): the listener a Platform reports to; here only onError is ever called. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

/* Plain stand-in for Alipay's AuthTask (a sign-in service that cannot be had here): only the members this app calls; every sign-in is refused. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Always refused: resultStatus 4000, no auth code. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // authInfo is ignored; Alipay would run the sign-in and report its real status.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay sign-in is not available here");
        return result;
    }
}

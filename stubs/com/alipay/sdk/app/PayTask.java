/* Plain stand-in for Alipay's PayTask (a payment service that cannot be had here): only the members this app calls; a pay answers unpaid (resultStatus 6001) unless a test has set the next result. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Only for tests: the next payV2 (once) answers this resultStatus, e.g. "9000" for paid. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** The map Alipay answers with: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo is ignored and nothing is charged, unlike Alipay; a test's status is used
        // once, then cleared.
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "Alipay is not available here; nothing was paid");
        return result;
    }
}

/*
 * Turns an auth result map into three strings: resultStatus is read directly, and result_code and
 * auth_code are pulled from the &-separated "result" entry. Anything absent stays null.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 取自结果表，result_code 与 auth_code 取自其中以 & 分隔的 result 串
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeQuotes 为 true 时去掉值两端的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair splits at its first =, so a value may itself contain =. For example,
        // result_code="200" with removeQuotes gives 200. Pairs without = are skipped, other keys
        // are ignored, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeQuotes) {
                value = unquote(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Removes at most one quote from each end, so a lone " becomes an empty string.
     */
    private static String unquote(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

/*
 * Splits the payment result text on ';' and keeps the values of its resultStatus and result parts;
 * other parts such as memo are ignored, and empty input leaves both null.
 */
package com.prisatra.yiyuanqiangbao.alipay;

import android.text.TextUtils;

/**
 * Reads the text PayTask.pay returns: "resultStatus={9000};memo={...};result={...}".
 * A part that is missing reads as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with "result", so the other order
            // would put the status into result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        // Taking the last '}' keeps any braces inside the value: "resultStatus={9000}" gives start
        // 0, a prefix length of 14, end 18 and the value "9000".
        int end = part.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return part.substring(start + prefix.length(), end);
    }

    /** "9000" paid, "8000" being confirmed, "6001" not paid (cancelled), "6002" network error. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

package com.valnotia.efun.activity.pay.ali;

import android.text.TextUtils;

/**
 * The result string of PayTask.pay, made of parts like resultStatus={9000};memo={...};result={...}.
 * A part that is missing reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "}" that ends its part.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

}

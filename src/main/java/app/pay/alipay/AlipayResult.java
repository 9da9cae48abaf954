/*
 * Turns the key-value map from an Alipay payment into a PayResult. The constructor copies the
 * resultStatus, result and memo entries, and getResultCode maps the status onto the interface's
 * codes.
 */
package app.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

public class AlipayResult implements PayResult {

    public boolean success;
    public String resultStatus;
    public String result;
    public String memo;

    public AlipayResult(Map<String, String> map, boolean success) {
        this.success = success;
        if (map == null) {
            return;
        }
        // Unknown keys are ignored and missing ones leave their field null; a null map keeps only
        // the success flag.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }
        }
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getResultCode() {
        // Example: status 9000 gives 1 (success), 6001 gives 3 (cancelled), and any other value,
        // null included, gives 2 (failure), as PayResult documents.
        if(TextUtils.equals(resultStatus, "9000")) {
            return 1;
        } else if(TextUtils.equals(resultStatus, "6001")) {//支付取消
            return 3;
        }
        return 2;
    }

    @Override
    public String toString() {
        return String.format("resultStatus={%s}; memo={%s}; result={%s}", resultStatus, memo, result);
    }

    @Override
    public String getPayType() {
        return "ALIPAY";
    }
}

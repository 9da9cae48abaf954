/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a remote payment service that can't be had here.
 * Written from this project's callers: a payment answers unpaid (resultStatus 4000) unless a test's own call to
 * StandInAlipay.payNext() lets the next one through.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order that orderInfo describes (its out_trade_no); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String tradeNo = null;
        for (String pair : orderInfo == null ? new String[0] : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                tradeNo = pair.substring("out_trade_no=".length());
            }
        }
        Map<String, String> result = new HashMap<>();
        if (tradeNo != null && StandInAlipay.takePayment(tradeNo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"out_trade_no\":\"" + tradeNo + "\"}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "Alipay is not available here");
        }
        return result;
    }
}

// Stand-in for Alipay's payment task (com.alipay.sdk.app), a payment host that cannot be had here: every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * No payment can be made, so the answer is always "6001" (not paid, cancelled).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝不可用，未支付");
        return result;
    }
}

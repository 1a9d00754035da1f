// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. A plain
// stand-in for a payment service: it reaches no server and answers unpaid (status "6001", the
// user left the payment); only a test's call to setTestPaid(true) makes it answer paid ("9000").
// Written from ui/activities/base/BasePayActivity and what pay.PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only (the app never calls it): true makes every later payment answer paid.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * Pays the order. The map holds "resultStatus", "result" (on success the order it paid) and
     * "memo" (why it did not pay).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "Alipay is not available: the payment was not made");
        }
        return result;
    }
}

// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. A plain
// stand-in for a payment service: it answers unpaid (status "6001", the user left the payment);
// only a test's call to setTestPaid(true) makes it answer paid ("9000"), and then, as Alipay's
// asynchronous notify does, it posts the paid trade (out_trade_no, total_amount, trade_status) to
// the notify_url that the order string carries. Written from ui/activities/base/BasePayActivity
// and what pay.PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
            notifyPaid(orderInfo);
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

    /** Posts the paid trade to the order string's notify_url, when it has one. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (fields.get("notify_url") == null) {
            return;
        }
        String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(String.valueOf(fields.get("out_trade_no")), StandardCharsets.UTF_8)
                + "&total_amount=" + URLEncoder.encode(String.valueOf(fields.get("total_amount")), StandardCharsets.UTF_8);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // Alipay retries a notify that did not arrive; this stand-in only reports it.
            System.out.println("PayTask: notify not delivered: " + e);
        }
    }
}

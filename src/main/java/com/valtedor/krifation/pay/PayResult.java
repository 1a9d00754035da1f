package com.valtedor.krifation.pay;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns, read by key: "resultStatus" ("9000" is a
 * paid order), "result" and "memo". A null map or a missing key leaves that value null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

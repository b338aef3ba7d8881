// Stand-in for the billing SDK (com.alipay.sdk.app.PayTask). There is no payment service: every
// payment answers unpaid (resultStatus 6001, cancelled). Only a test may change the answer, through
// setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    /** Test hook: the resultStatus later payments answer with; null restores 6001. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? "6001" : status;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }
}

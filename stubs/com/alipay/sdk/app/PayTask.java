// Stand-in for the Alipay SDK, written for this project; not the vendor's code.
// Every payment answers unpaid, as when the player closes the cashier; nothing here can be
// switched to paid (a test may shadow this class).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs an Alipay payment; the app calls payV2 off the main thread. */
public class PayTask {
    /** resultStatus of a payment the player left before paying. */
    public static final String STATUS_USER_CANCELLED = "6001";
    public static final String MEMO_USER_CANCELLED = "用户中途取消";

    public PayTask(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }

    /**
     * Returns a new mutable map: "resultStatus" STATUS_USER_CANCELLED, "memo"
     * MEMO_USER_CANCELLED, "result" empty.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCELLED);
        result.put("memo", MEMO_USER_CANCELLED);
        result.put("result", "");
        return result;
    }
}

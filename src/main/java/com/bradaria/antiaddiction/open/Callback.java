/*
 * Reports a payment check's result: onPass, or onFail with a code and message.
 */
package com.bradaria.antiaddiction.open;

/**
 * 支付检测结果回调
 */
public interface Callback {
    void onPass();

    void onFail(String errorCode, String errorMsg);
}

// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/** The QQ app's answer to a PayApi. */
public class PayResponse extends BaseResponse {
    /** The serialNumber of the PayApi this answers. */
    public String serialNumber;
    private final boolean payByWeChat;

    public PayResponse(int retCode, String retMsg, String serialNumber, boolean payByWeChat) {
        super(retCode, retMsg);
        this.serialNumber = serialNumber;
        this.payByWeChat = payByWeChat;
    }

    /** True when the player paid through WeChat from inside the QQ app. */
    public boolean isPayByWeChat() {
        return payByWeChat;
    }
}

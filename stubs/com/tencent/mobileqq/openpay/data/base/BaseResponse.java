// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.data.base;

/** The QQ app's answer to a request; retCode 0 means success. */
public class BaseResponse {
    public int retCode;
    public String retMsg;

    public BaseResponse() {
    }

    public BaseResponse(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }
}

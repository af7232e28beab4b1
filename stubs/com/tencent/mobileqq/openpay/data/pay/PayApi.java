// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

/** Asks the QQ app to pay a prepaid order; the answer comes back to callbackScheme. */
public class PayApi extends BaseApi {
    public String appId;
    public String nonce;
    public long timeStamp;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String bargainorId;
    public String sig;
    public String sigType;
    public String callbackScheme;
    public String serialNumber;

    /**
     * True when appId, nonce, tokenId, bargainorId, sig, sigType, callbackScheme and serialNumber
     * are not empty and timeStamp is positive (pubAcc and pubAccHint may be empty).
     */
    @Override
    public boolean checkParams() {
        return filled(appId) && filled(nonce) && filled(tokenId) && filled(bargainorId)
                && filled(sig) && filled(sigType) && filled(callbackScheme) && filled(serialNumber)
                && timeStamp > 0;
    }

    private static boolean filled(String value) {
        return value != null && !value.isEmpty();
    }
}

// Stand-in for the WeChat open SDK, written for this project; not the vendor's code.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** WeChat sign-in messages. */
public final class SendAuth {
    private SendAuth() {
    }

    /** Asks the WeChat app to sign the player in. */
    public static class Req extends BaseReq {
        /** The permissions asked for, e.g. "snsapi_userinfo". */
        public String scope;
        /** Echoed back by WeChat so the answer can be matched to this request. */
        public String state;
    }
}

// Stand-in for the WeChat open SDK, written for this project; not the vendor's code.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/** Makes the IWXAPI of an app id. */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /** Returns a StandInWXAPI; checkSignature has no effect in the stand-in. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}

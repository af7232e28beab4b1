// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

/** Makes the IOpenApi of an app id. */
public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    /** Returns a new StandInOpenApi for this context and app id. */
    public static IOpenApi getInstance(Context context, String appId) {
        return new StandInOpenApi(context, appId);
    }
}

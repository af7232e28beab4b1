/*
 * Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.bradaria.sdkplay.utils;

import android.content.Context;

public class DeviceUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

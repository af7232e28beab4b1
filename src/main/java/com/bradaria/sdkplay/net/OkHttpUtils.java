package com.bradaria.sdkplay.net;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The one HTTP client every SDK request uses. A run may set okHttpClient to a client of its own.
 */
public class OkHttpUtils {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static OkHttpClient okHttpClient;

    public static OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** 取消共享客户端上所有进行中的请求 */
    public static void cancelAll() {
        if (okHttpClient != null) {
            okHttpClient.dispatcher().cancelAll();
        }
    }
}

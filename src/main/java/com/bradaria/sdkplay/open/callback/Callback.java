/*
 * Request result: succeed with the JSON, or failed with code and message.
 */
package com.bradaria.sdkplay.open.callback;

import org.json.JSONObject;

/**
 * 请求结果回调
 */
public interface Callback {
    void succeed(JSONObject jsonObject);

    void failed(String code, String msg);
}

/*
 * Sends the anti-addiction requests (holiday check, server time sync, payment report) and unwraps
 * the server's answer. Each public method picks a path and hands it to post. post prefixes the
 * anti-addiction service's base URL and forwards the call to the SDK's general ApiRequest.post. On
 * success the caller receives a newly parsed object, not the server's outer wrapper. Failures and
 * network loss pass through unchanged.
 */
package com.bradaria.antiaddiction.network;

import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.AntiAddictionService;
import com.bradaria.newsdkplay.services.AntiAddictionServiceApi;
import com.bradaria.sdkplay.net.OkHttpUtils;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 防沉迷实名服务的请求。服务端把结果对象以 JSON 字符串放在 "obj" 里，回调在主线程拿到该对象。
 */
public class ApiRequest {
    private static final String SYNC_TIME = "/maple/notoken/realname/server/time";
    private static final String PAYMENT_REPORT = "/maple/notoken/realname/payment/report";

    public static void holidayCheck(RequestBody body, Callback<JSONObject> callback) {
        AntiAddictionService service = SDKServicesManager.getInstance().antiAddictionService();
        // Unlike the other two requests, the holiday-check path comes from the service's
        // configured URL map by endpoint name. If the map has no such key, get returns null and
        // Java string concatenation makes the URL end in "null".
        post(service.getUrls().get(AntiAddictionServiceApi.HolidayCheck.name()), body, callback);
    }

    public static void syncTime(Callback<JSONObject> callback) {
        // The time request has no fields, so an empty JSON object is sent as the body.
        post(SYNC_TIME, RequestBody.create(OkHttpUtils.JSON, "{}"), callback);
    }

    public static void paymentReporting(RequestBody body, Callback<JSONObject> callback) {
        post(PAYMENT_REPORT, body, callback);
    }

    private static void post(String path, RequestBody body, final Callback<JSONObject> callback) {
        // The base URL is read on every call, so it follows whatever anti-addiction service the
        // manager holds at that moment.
        String url = SDKServicesManager.getInstance().antiAddictionService().getBaseUrl() + path;
        com.bradaria.sdkplay.net.ApiRequest.post(url, body, new Callback<JSONObject>() {
            @Override
            public void onSucc(JSONObject result) {
                try {
                    // getString throws JSONException when "obj" is absent, and the JSONObject
                    // constructor throws it when the string is not an object. Both cases end in
                    // the catch below.
                    callback.onSucc(new JSONObject(result.getString("obj")));
                } catch (JSONException e) {
                    // A malformed success body becomes a failure carrying the init service's JSON
                    // error code and the exception text.
                    callback.onFailed(SDKServicesManager.getInstance().initService().getJSON_EXCEPTION(), e.toString());
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                callback.onFailed(errCode, errMsg);
            }

            @Override
            public void onNetworkDisconnect() {
                callback.onNetworkDisconnect();
            }
        });
    }
}

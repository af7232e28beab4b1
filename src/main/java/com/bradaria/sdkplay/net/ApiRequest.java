/*
 * Sends the SDK's login and pay requests on the shared OkHttp client and returns every outcome on
 * the main thread. Each helper resolves its path from a service's URL map by endpoint name, then
 * calls post. post enqueues the call, so the caller never blocks. Transport errors become
 * onNetworkDisconnect, a 200 with a JSON object body becomes onSucc, and anything else becomes
 * onFailed.
 */
package com.bradaria.sdkplay.net;

import android.os.Handler;
import android.os.Looper;

import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.newsdkplay.services.LoginServiceApi;
import com.bradaria.newsdkplay.services.PayService;
import com.bradaria.newsdkplay.services.PayServiceApi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 服务端请求。回调都在主线程：200 时交出返回的 JSON，否则交出返回的 code 与 msg。
 */
public class ApiRequest {

    public static void getVerifyCode(String phone, Callback<JSONObject> callback) {
        LoginService loginService = SDKServicesManager.getInstance().loginService();
        // The phone goes in the query string as phoneNumber, encoded by HttpUrl. HttpUrl.get
        // throws IllegalArgumentException if base plus path is not an http or https URL.
        HttpUrl url = HttpUrl.get(loginService.getBaseUrl() + loginService.getUrls().get(LoginServiceApi.SendVerifyCode.name()))
                .newBuilder().addQueryParameter("phoneNumber", phone).build();
        // The endpoint reads only the query, so the body is an empty JSON object.
        post(url.toString(), RequestBody.create(OkHttpUtils.JSON, "{}"), callback);
    }

    public static void alipayPay(FormBody body, Callback<JSONObject> callback) {
        pay(PayServiceApi.AlipayPay, body, callback);
    }

    public static void wechatPay(FormBody body, Callback<JSONObject> callback) {
        pay(PayServiceApi.WeChatPay, body, callback);
    }

    public static void qpayPay(FormBody body, Callback<JSONObject> callback) {
        pay(PayServiceApi.QQPay, body, callback);
    }

    /** 查询订单是否已支付 */
    public static void queryOrder(String orderId, Callback<JSONObject> callback) {
        // A null order id is sent as an empty out_trade_no instead of reaching the form builder as
        // null.
        pay(PayServiceApi.QueryOrders, new FormBody.Builder().add("out_trade_no", orderId == null ? "" : orderId).build(), callback);
    }

    private static void pay(PayServiceApi api, RequestBody body, Callback<JSONObject> callback) {
        PayService payService = SDKServicesManager.getInstance().payService();
        // Pay endpoints share the pay service's base URL, and each path is found by the enum
        // constant's name.
        post(payService.getBaseUrl() + payService.getUrls().get(api.name()), body, callback);
    }

    public static void post(String url, RequestBody body, final Callback<JSONObject> callback) {
        // A Handler on the main looper, so every callback below runs on the UI thread, whichever
        // thread OkHttp used.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure, including a cancelled call, is reported as network
                // loss.
                mainHandler.post(callback::onNetworkDisconnect);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                // Read on OkHttp's thread before posting. The body can be read only once, and
                // reading it does network work.
                final String text = response.body().string();
                // Parsing happens on the main thread, inside the posted task.
                mainHandler.post(() -> {
                    try {
                        JSONObject result = new JSONObject(text);
                        if (status == 200) {
                            callback.onSucc(result);
                        } else {
                            // A non-200 status uses the server's code when present, else the HTTP
                            // status. For example, 500 with {"msg":"busy"} gives onFailed("500",
                            // "busy"); a missing msg gives "".
                            callback.onFailed(result.optString("code", String.valueOf(status)), result.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object fails with the status and raw text,
                        // even on 200. For example, 200 with "OK" gives onFailed("200", "OK").
                        callback.onFailed(String.valueOf(status), text);
                    }
                });
            }
        });
    }
}

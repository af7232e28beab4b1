/*
 * Reports a user's top-up amount in fen to the server through ApiRequest.paymentReporting, only
 * when the amount is positive. The game id, secret, user id and amount go into one JSON body, and
 * the call returns at once. The callback only logs the outcome, so the caller never learns whether
 * the report arrived.
 */
package com.bradaria.antiaddiction.open;

import android.util.Log;

import com.bradaria.antiaddiction.network.ApiRequest;
import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.sdkplay.net.OkHttpUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付上报
 * 用于对用户的充值金额进行上报
 */
public final class IceAntiAddictionPayment {
    /**
     * @param gameId 游戏id
     * @param gameSecret 游戏密钥
     * @param userId SDK用户id(包含账号/游客的id)
     * @param payFen 支付金额（单位：分）
     */
    public static void paymentReporting(final String gameId,
                                        final String gameSecret,
                                        final String userId,
                                        final int payFen) {
        //金额大于0元才做上传
        if (payFen > 0) {
            // Built only when payFen is above zero, so zero and negative amounts send nothing.
            JSONObject object = new JSONObject();
            try {
                object.put("game_id", gameId);
                object.put("game_secret", gameSecret);
                object.put("user_id", userId);
                object.put("pay_fen", payFen);
            } catch (JSONException e) {
                // On a JSON error the stack trace is printed and the request is still sent with
                // whatever fields were added before the failure.
                e.printStackTrace();
            }
            // The JSON text is sent as the request body with the JSON media type from OkHttpUtils.
            RequestBody requestBody = RequestBody.create(OkHttpUtils.JSON, String.valueOf(object));

            // Each of the three outcomes is only logged at warn level, with no retry and nothing
            // passed back to the caller.
            ApiRequest.paymentReporting(requestBody, new Callback<JSONObject>() {
                @Override
                public void onSucc(JSONObject object) {
                    Log.w("paymentReporting", "onSucc");
                }

                @Override
                public void onFailed(String code, String msg) {
                    Log.w("paymentReporting", "onFailed");
                }

                @Override
                public void onNetworkDisconnect() {
                    Log.w("paymentReporting", "onNetworkDisconnect");
                }
            });
        }
    }

    /**
     * @param fen 充值金额（单位分）
     * @return 字符串
     */
    private static String getYuan(int fen) {
        // Divides in float and then rounds half up to two places, so 150 fen becomes 1.5f and
        // returns "1.50".
        return new BigDecimal(fen / 100f).setScale(2, RoundingMode.HALF_UP).toString();
    }
}

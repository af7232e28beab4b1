// Stand-in for the Tencent QQ sign-in SDK, written for this project; not the vendor's code.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the profile of the signed-in QQ identity. */
public class UserInfo {
    /** Error code delivered when the token holds no valid sign-in. */
    static final int ERROR_NOT_SIGNED_IN = -2;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers on the main looper: onComplete(JSONObject with "ret" 0 and a "nickname" made from
     * the openid) when the token holds a valid sign-in, onError otherwise.
     */
    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(ERROR_NOT_SIGNED_IN, "not signed in to QQ", null)));
            return;
        }
        String openId = token.getOpenId();
        final JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("msg", "");
            info.put("nickname", "QQ用户" + openId.substring(0, Math.min(6, openId.length())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(info));
    }
}

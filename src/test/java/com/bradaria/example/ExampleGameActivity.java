/*
 * A sample host game that the tests drive. onCreate reads the server address from its intent,
 * initialises the SDK with it, and opens the SDK's login screens. buyGems starts a 60-gem purchase
 * through the SDK's pay screens. Each login and payment callback becomes one text line, which is
 * printed and appended to answers; a test polls that list to learn how a flow ended. init has to
 * come before the UI calls, since InitTest shows the services answering fail 2 before it.
 */
package com.bradaria.example;

import android.app.Activity;
import android.os.Bundle;

import com.bradaria.newsdkplay.app.LoginCallback;
import com.bradaria.newsdkplay.app.PayCallback;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.app.SimbaSdkConfig;
import com.bradaria.newsdkplay.services.UserResult;
import com.bradaria.sdkplay.open.info.PayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: starts the SDK with its settings, logs the player in through the SDK's
 * screens, and sells 60 gems. It prints (and keeps) what the SDK's callbacks hand back.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Intent extra that carries the server base URL; onCreate reads it as both host arguments of
     * the SDK config.
     */
    public static final String EXTRA_SDK_HOST = "sdk_host";
    /**
     * The callback lines in arrival order: the login result first, then any payment result.
     */
    public final List<String> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String host = getIntent().getStringExtra(EXTRA_SDK_HOST);
        SDKServicesManager.getInstance().init(this, new SimbaSdkConfig(host, host, true));
        SDKServicesManager.getInstance().loginService().loginWithUI(this, new LoginCallback() {
            @Override
            public void success(String code, UserResult user) {
                // Puts user id, subject and both tokens into one line; ExampleGameRun checks its
                // start for code 0 and user id 1.
                answer("login success: code " + code + ", user id " + user.getUserId() + ", subject " + user.getSubject()
                        + ", access token " + user.getSdkAccessToken() + ", refresh token " + user.getSdkRefreshToken());
            }

            @Override
            public void fail(String code, String msg) {
                answer("login failed: " + code + " " + msg);
            }

            @Override
            public void cancel() {
                answer("login cancelled");
            }
        });
    }

    /** The player buys 60 gems for 6 yuan. */
    public void buyGems() throws Exception {
        // The price is a string in yuan, 6 for 60 gems. The game's own order id is fixed here, so
        // every call sends the same one.
        PayInfo payInfo = new PayInfo();
        payInfo.setProduct_id("gems_60");
        payInfo.setProductName("60 钻石");
        payInfo.setProductPrice("6");
        payInfo.setCp_order_id("example-order-1");
        SDKServicesManager.getInstance().payService().payWithUI(this, payInfo, new PayCallback() {
            @Override
            public void success(String code, String orderId) {
                answer("payment success: code " + code + ", order " + orderId);
            }

            @Override
            public void fail(String code, String msg) {
                answer("payment failed: " + code + " " + msg);
            }

            @Override
            public void cancel() {
                answer("payment cancelled");
            }
        });
    }

    private void answer(String line) {
        // The prefix marks these lines in the test output.
        System.out.println("[example game] " + line);
        answers.add(line);
    }
}

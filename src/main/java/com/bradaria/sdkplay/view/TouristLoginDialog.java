/*
 * Asks the player to confirm a guest login. Confirming dismisses the dialog and looks through the
 * local account list for a name containing "guest". If one is found, it logs in with that name and
 * password. Otherwise it makes a random guest name and password, saves them locally and registers
 * them with the login service. A loading dialog is shown before either call, and exceptions from
 * the calls go to the SDK's exception handler.
 */
package com.bradaria.sdkplay.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.open.info.User;
import com.bradaria.sdkplay.utils.PasswordUtils;

import java.util.UUID;

/**
 * 游客登录确认框：确定后用本机的游客账号登录，本机还没有游客账号时先注册一个。
 */
public class TouristLoginDialog extends BaseDialog {
    private final Activity mActivity;
    private final String mMsg;

    private TouristLoginDialog(Activity activity, String msg) {
        super(activity);
        mActivity = activity;
        mMsg = msg;
    }

    public static TouristLoginDialog InitDialog(Activity activity, String msg) {
        return new TouristLoginDialog(activity, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonUtils.getResourceByLayout(mActivity, "bradaria_message_dialog"));
        ((TextView) findViewById(CommonUtils.getResourceById(mActivity, "tv_aa_msg"))).setText(mMsg);
        Button close = findViewById(CommonUtils.getResourceById(mActivity, "close"));
        Button confirm = findViewById(CommonUtils.getResourceById(mActivity, "messageClose"));
        close.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            touristLogin();
        });
    }

    private void touristLogin() {
        LoginService loginService = SDKServicesManager.getInstance().loginService();
        User guest = null;
        // The loop keeps overwriting, so with several matches the last one in the list wins.
        // contains() also matches "guest" anywhere in the name.
        for (User user : PasswordUtils.queryUsers()) {
            if (user.getUserName().contains("guest")) {
                guest = user;
            }
        }
        // Marked as a guest login before the branch, so both the existing-account login and the
        // new registration carry this source.
        loginService.setLoginSource("Guest");
        LoadingDialog.show(mActivity, SDKStringConfig.HINT_LOGIN_LOADING);
        try {
            if (guest != null) {
                loginService.login(guest.getUserName(), guest.getPas());
            } else {
                // Name is "guest" plus the first 10 hex digits of a random UUID with dashes
                // removed, e.g. guest3f9a0c1b2d. The password is the first 12 hex digits of a
                // second UUID.
                String name = "guest" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                String password = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                // Saved locally before registering, so the account stays in the list even if
                // guestRegister throws.
                PasswordUtils.addOneUser(name, password);
                loginService.guestRegister(name, password);
            }
        } catch (Exception e) {
            // Failures are passed to the SDK's shared handler rather than thrown out of the click
            // listener.
            SDKServicesManager.getInstance().exceptionHandler().handle(e);
        }
    }
}

/*
 * Reuses the phone, code and password screen with unprefixed ids. The checked new password goes to
 * the login service's changePassword.
 */
package com.bradaria.sdkplay.activity;

/**
 * 找回密码
 */
public class ResetPasswordActivity extends PhoneCodeActivity {

    public ResetPasswordActivity() {
        super("bradaria_reset_act", "", "btn_phone_reset");
    }

    @Override
    void submit(String phone, String password, String verifyCode) {
        loginService.changePassword(phone, password, verifyCode);
    }
}

/*
 * Reuses the phone, code and password screen with unprefixed ids, and sends checked input to the
 * login service's register.
 */
package com.bradaria.sdkplay.activity;

/**
 * 手机号注册
 */
public class PhoneRegisterActivity extends PhoneCodeActivity {

    public PhoneRegisterActivity() {
        super("bradaria_phone_register_act", "", "btn_phone_register");
    }

    @Override
    void submit(String phone, String password, String verifyCode) {
        loginService.register(phone, password, verifyCode);
    }
}

/*
 * Reuses the phone, code and password screen with the "guest_" view prefix, and sends the checked
 * input to the login service's guest binding.
 */
package com.bradaria.sdkplay.activity;

/**
 * 游客绑定手机号
 */
public class GuestPhoneRegisterActivity extends PhoneCodeActivity {

    public GuestPhoneRegisterActivity() {
        super("bradaria_phone_register_guest_act", "guest_", "guest_btn_phone_register");
    }

    @Override
    void submit(String phone, String password, String verifyCode) {
        loginService.guestBindRegister(phone, password, verifyCode);
    }
}

/*
 * Base for the screens that take a phone number, a verify code and a password. A subclass passes
 * its layout name, an id prefix for its views and its submit button id, then implements submit.
 * The base finds the views by prefixed name, routes clicks, and checks input before calling
 * submit. mGetVerifyCodeReady gates code requests: it stays false from the request through the 60
 * second countdown, and is set back on failure or when the timer ends. Submit shows the loading
 * dialog, which this class closes only through the exception handler.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.LoadingDialog;

/**
 * 手机号 + 验证码 + 密码的界面（注册、找回密码、游客绑定手机）：
 * 获取验证码并倒计时 60 秒，校验输入后提交。
 */
abstract class PhoneCodeActivity extends BaseActivity {
    private final String mLayout;
    /**
     * Prepended to every view id name. For example, "guest_" turns "uet_phone_account" into
     * "guest_uet_phone_account".
     */
    private final String mIdPrefix;
    /**
     * Full id name of the submit button; it is not prefixed.
     */
    private final String mSubmitId;
    protected LoginService loginService;
    private ExceptionHandler exceptionHandler;
    private EditText mPhone;
    private EditText mCode;
    private EditText mPassword;
    private TextView mVerifyCodeTv;
    private CheckBox mAgreementCheck;
    /**
     * True when a new code may be requested. False while a request is in flight or the countdown
     * runs.
     */
    private boolean mGetVerifyCodeReady = true;

    PhoneCodeActivity(String layout, String idPrefix, String submitId) {
        mLayout = layout;
        mIdPrefix = idPrefix;
        mSubmitId = submitId;
    }

    /** 输入已校验后提交 */
    abstract void submit(String phone, String password, String verifyCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = SDKServicesManager.getInstance().loginService();
        exceptionHandler = SDKServicesManager.getInstance().exceptionHandler();
        setContentView(CommonUtils.getResourceByLayout(this, mLayout));
        mPhone = findViewById(CommonUtils.getResourceById(this, mIdPrefix + "uet_phone_account"));
        // The code field uses the id name "uet_phone_password", and the password field uses
        // "uet_phone_password_ensure".
        mCode = findViewById(CommonUtils.getResourceById(this, mIdPrefix + "uet_phone_password"));
        mPassword = findViewById(CommonUtils.getResourceById(this, mIdPrefix + "uet_phone_password_ensure"));
        mVerifyCodeTv = findViewById(CommonUtils.getResourceById(this, mIdPrefix + "tv_verification_code_timer"));
        // A layout may omit the checkbox; findViewById then gives null and the agreement check is
        // skipped.
        mAgreementCheck = findViewById(CommonUtils.getResourceById(this, mIdPrefix + "agreement_checkbox"));
    }

    @Override
    public void clickHandler(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // close and back are looked up without the prefix.
        if (id == CommonUtils.getResourceById(this, "close") || id == CommonUtils.getResourceById(this, "back")) {
            finish();
        } else if (id == CommonUtils.getResourceById(this, mIdPrefix + "tv_verification_code_timer")) {
            if (mGetVerifyCodeReady && isPhoneAllow(mPhone.getText().toString())) {
                // Cleared before the request goes out, so a second tap during the call sends
                // nothing.
                mGetVerifyCodeReady = false;
                requestVerifyCode(mPhone.getText().toString());
            }
        } else if (id == CommonUtils.getResourceById(this, mSubmitId)) {
            // Only layouts that have the checkbox require it to be ticked.
            if (mAgreementCheck != null && !mAgreementCheck.isChecked()) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }
            // The phone is checked first and && stops there. A bad phone shows only its own toast;
            // the code and password are not checked.
            if (isPhoneAllow(mPhone.getText().toString()) && isInputAllow()) {
                // Shown before submit. submit's own path, or the exception handler on a throw, has
                // to close it.
                LoadingDialog.show(this, SDKStringConfig.HINT_LOGIN_LOADING);
                try {
                    submit(mPhone.getText().toString(), mPassword.getText().toString(), mCode.getText().toString());
                } catch (Exception e) {
                    // A synchronous throw from submit closes the dialog and shows the error
                    // through the shared handler.
                    exceptionHandler.handle(e);
                }
            }
        }
    }

    /**
     * An empty phone is caught before the format check so the player sees the specific prompt. The
     * format rules belong to LoginActivity.isChinaPhoneLegal.
     */
    private boolean isPhoneAllow(String phone) {
        if (phone.equals("")) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_phone_null"));
            return false;
        }
        if (!LoginActivity.isChinaPhoneLegal(phone)) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_phone_illegal"));
            return false;
        }
        return true;
    }

    /**
     * Checks in order: code present, password present, password length. The first failure shows
     * its toast and stops.
     */
    private boolean isInputAllow() {
        String password = mPassword.getText().toString();
        if (mCode.getText().toString().equals("")) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_verifycode_null"));
            return false;
        }
        if (password.equals("")) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_password_null"));
            return false;
        }
        // Lengths 7 to 20 inclusive pass; 6 or 21 characters are rejected.
        if (password.length() < 7 || password.length() > 20) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_password_error"));
            return false;
        }
        return true;
    }

    private void requestVerifyCode(String phone) {
        try {
            loginService.sendVerifyCode(phone, new Callback<Object>() {
                @Override
                public void onSucc(Object result) {
                    // The flag stays false until the timer's onFinish, so no new code can be
                    // requested during the countdown.
                    mVerifyCodeTv.setText("60");
                    mVerifyCodeTimer.start();
                }

                @Override
                public void onFailed(String errCode, String errMsg) {
                    // A refusal allows a new request at once, with no countdown.
                    mGetVerifyCodeReady = true;
                    UiUtil.showToast(CommonUtils.getResourceByString(PhoneCodeActivity.this, "bradaria_prompt_get_verifycode_fail"));
                }

                @Override
                public void onNetworkDisconnect() {
                    mGetVerifyCodeReady = true;
                    UiUtil.showToast(SDKStringConfig.NETWORK_UNAVAILABLE);
                }
            });
        } catch (Exception e) {
            // A throw while sending also allows a retry before the error is shown.
            mGetVerifyCodeReady = true;
            exceptionHandler.handle(e);
        }
    }

    /**
     * Counts 60 seconds, ticking each second.
     */
    private final CountDownTimer mVerifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; 42500 ms shows 42.
            mVerifyCodeTv.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the get-code label and allows requests again.
            mVerifyCodeTv.setText(CommonUtils.getResourceByString(PhoneCodeActivity.this, "bradaria_get_verify_code"));
            mGetVerifyCodeReady = true;
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown holds this screen: it stops with it.
        mVerifyCodeTimer.cancel();
        super.onDestroy();
    }
}

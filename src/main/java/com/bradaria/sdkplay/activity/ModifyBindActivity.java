/*
 * Lets the user prove they own the currently bound phone: it shows that number with its middle
 * digits masked, requests a verification code for it, runs a 60-second countdown on the code
 * label, and sends the typed code to loginService.checkVerifyCode. Tapping the code label sets the
 * loginService click flag and, if mGetVerifyCodeReady allows, sends the request. A successful
 * request starts verifyCodeTimer, whose ticks reach the label through mHandle. The next-step
 * button verifies only after that flag is set and the code field is non-empty. The services must
 * be fetched before initView, because the masked number is read from loginService.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.net.ApiRequest;
import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.PreferencesStorageUtil;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.LoadingDialog;

import org.json.JSONObject;

public class ModifyBindActivity extends BaseActivity {

    private EditText mVerifyCodeEt;
    private TextView mVerifyCodeTv;
    private Button mNextStep;
    private static int TIMER_VERIFICATION_CODE = 1001;
    /**
     * Lets only one code request or countdown run at a time; it is cleared when a request is sent
     * and set again on failure, on network loss, or when the countdown finishes.
     */
    private boolean mGetVerifyCodeReady = true;
    private ExceptionHandler exceptionHandler;
    private LoginService loginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = SDKServicesManager.getInstance().loginService();
        exceptionHandler = SDKServicesManager.getInstance().exceptionHandler();
        // Closes any loading dialog left open by the screen that started this one.
        LoadingDialog.close();
        setContentView(CommonUtils.getResourceByLayout(getApplicationContext(), "bradaria_modify_bind_oldphone"));
        initView();
        // 设置监听器
        initListener();
    }

    /**
     * 初始化View控件 绘制向用户展示的View
     */
    private void initView() {
        mNextStep = (Button) findViewById(CommonUtils.getResourceById(ModifyBindActivity.this, "btn_next_step"));
        TextView oldPhone = (TextView) findViewById(CommonUtils.getResourceById(ModifyBindActivity.this, "oldphone"));
        mVerifyCodeEt = (EditText) findViewById(CommonUtils.getResourceById(ModifyBindActivity.this, "uet_phone_password"));
        mVerifyCodeTv = (TextView) findViewById(CommonUtils.getResourceById(ModifyBindActivity.this, "tv_verification_code_timer"));
        oldPhone.setText(getOldPhone());
    }

    /**
     * 设置View的监听器
     */
    private void initListener() {
        mVerifyCodeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set on every tap, even while a countdown runs and no request is
                // sent; nextStep checks it before verifying.
                loginService.setClickVer(true);
                if (mGetVerifyCodeReady) {
                    // Cleared before the network call, so repeated taps while the request is
                    // pending send nothing more.
                    mGetVerifyCodeReady = false;
                    requestVerifyCode(loginService.getOldPhone());
                }
            }
        });
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick())
                    return;
                if (isLoginAllow()) {
                    nextStep();
                }
            }
        });
    }

    private void nextStep() {
        // The code is checked only after the user has tapped the code label at least once;
        // otherwise a toast asks them to get a code first.
        if (loginService.isClickVer()) {
            try {
                // Any exception thrown while checking goes to the shared exceptionHandler instead
                // of reaching the click listener.
                loginService.checkVerifyCode(loginService.getOldPhone(), mVerifyCodeEt.getText().toString(), ModifyBindActivity.this);
            } catch (Exception e) {
                exceptionHandler.handle(e);
            }
        } else {
            UiUtil.showToast(ModifyBindActivity.this, "请先获取验证码");
        }
    }

    /**
     * 验证登录时的输入合法性
     */
    private boolean isLoginAllow() {
        // A null Editable blocks the step without a toast; an empty string shows the empty-code
        // prompt.
        if (mVerifyCodeEt.getText() != null) {
            String verifyCode = mVerifyCodeEt.getText().toString();
            if (verifyCode.equals("")) {
                UiUtil.showToast(CommonUtils.getResourceByString(ModifyBindActivity.this, "bradaria_prompt_verifycode_null"));
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    // 将旧手机中间四位改为*
    private String getOldPhone() {
        // Replaces the characters at indices 3 through 6 with '*', e.g. "13812345678" becomes
        // "138****5678"; a 5-character string "12345" becomes "123**".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < loginService.getOldPhone().length(); i++) {
            char c = loginService.getOldPhone().charAt(i);
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void clickHandler(View view) {
        if (CommonUtils.isFastClick())
            return;
        // Back clears the stored phone number before closing; close also closes the loading
        // dialog.
        if (view.getId() == CommonUtils.getResourceById(getApplicationContext(), "back")) {
            PreferencesStorageUtil.setPhoneNumber(this, "");
            finish();
        } else if (view.getId() == CommonUtils.getResourceById(getApplicationContext(), "close")) {
            LoadingDialog.close();
            finish();
        }
    }

    /**
     * 验证码的倒计时 Handle处理
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 holds the remaining milliseconds, shown in whole seconds by integer division,
            // e.g. 59999 shows "59".
            if (msg.what == TIMER_VERIFICATION_CODE) {
                String time = msg.arg1 / 1000 + "";
                mVerifyCodeTv.setText(time);
            }
        }
    };
    /**
     * 获取验证码60秒的CountDownTimer
     */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
        // The remaining time is posted to mHandle as a message instead of setting the label
        // directly; the cast to int is safe because the value never exceeds 60000.
        public void onTick(long millisUntilFinished) {
            Message msg = new Message();
            msg.what = TIMER_VERIFICATION_CODE;
            msg.arg1 = (int) millisUntilFinished;
            mHandle.sendMessage(msg);
        }

        // Restores the label text and lets the user request a new code.
        public void onFinish() {
            mVerifyCodeTv.setText(CommonUtils.getResourceByString(ModifyBindActivity.this, "bradaria_get_verify_code"));
            mGetVerifyCodeReady = true;
        }
    };

    private void requestVerifyCode(final String phone) {
        ApiRequest.getVerifyCode(phone, new Callback<JSONObject>() {

            @Override
            public void onSucc(JSONObject object) {
                // Shows "60" at once, before the timer's first tick replaces it.
                mVerifyCodeTv.setText("60");
                verifyCodeTimer.start();
            }

            @Override
            public void onFailed(String code, String message) {
                // Failure lets the user request again and shows them the error code.
                mGetVerifyCodeReady = true;
                UiUtil.showToUser(ModifyBindActivity.this, code);
            }

            @Override
            public void onNetworkDisconnect() {
                mGetVerifyCodeReady = true;
                UiUtil.showToast(SDKStringConfig.NETWORK_UNAVAILABLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The countdown holds this screen: it stops with it.
        verifyCodeTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Lets the user rebind the account to a new phone: they enter the new number, request a
 * verification code for it, and submit both to loginService.rebindPhoneNumber together with
 * loginService.getOldCode(). The stored phone number is cleared on create and set to the requested
 * number only when a code request succeeds. modifyBind compares the stored number with the typed
 * one, so the code must have been sent to the number being submitted. As on the previous screen,
 * mGetVerifyCodeReady and a 60-second CountDownTimer, driven through mHandle, keep one request and
 * one countdown active at a time.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ModifyBindEnsureActivity extends BaseActivity {

    private Button mModifyEnsure;
    private EditText mNewPhone;
    private EditText mNewCode;
    private TextView mVerifyCodeTv;
    private static int TIMER_VERIFICATION_CODE = 1001;
    /**
     * Cleared when a code request is sent and set again on failure, on network loss, or when the
     * countdown ends.
     */
    private boolean mGetVerifyCodeReady = true;
    private Activity activity;
    private LoginService loginService;
    private ExceptionHandler exceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = SDKServicesManager.getInstance().loginService();
        exceptionHandler = SDKServicesManager.getInstance().exceptionHandler();
        LoadingDialog.close();
        activity = this;
        // Clearing here means no number stored before this screen can match in modifyBind until a
        // code request on this screen succeeds.
        PreferencesStorageUtil.setPhoneNumber(ModifyBindEnsureActivity.this, "");
        setContentView(CommonUtils.getResourceByLayout(activity, "bradaria_modify_bind_newphone"));
        initView();
        // 设置监听器
        initListener();
    }

    /**
     * 初始化View控件 绘制向用户展示的View
     */
    private void initView() {
        mModifyEnsure = (Button) findViewById(CommonUtils.getResourceById(activity, "btn_modify_ensure"));
        mNewPhone = (EditText) findViewById(CommonUtils.getResourceById(activity, "uet_phone_account"));
        mNewCode = (EditText) findViewById(CommonUtils.getResourceById(activity, "uet_phone_password"));
        mVerifyCodeTv = (TextView) findViewById(CommonUtils.getResourceById(activity, "tv_verification_code_timer"));
    }

    /**
     * 设置View的监听器
     */
    private void initListener() {
        mVerifyCodeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set on every tap, even when the phone field is empty and no request
                // is sent.
                loginService.setClickVer(true);
                if (mGetVerifyCodeReady) {
                    if (mNewPhone.getText().toString().equals("")) {
                        UiUtil.showToast(activity, "请先填入手机号再获取验证码");
                        return;
                    }
                    // Cleared before the call, so taps while the request is pending are ignored.
                    mGetVerifyCodeReady = false;
                    requestVerifyCode(mNewPhone.getText().toString());
                }
            }
        });
        mModifyEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick())
                    return;
                if (isLoginAllow()) {
                    modifyBind(mNewPhone.getText().toString(), mNewCode.getText().toString());
                }
            }
        });
    }

    /**
     * 验证是否是中国的手机号码 手机号 验证规则
     */
    public static boolean isChinaPhoneLegal(String phoneNumber) {
        // Matches exactly 11 digits: '1', then a digit from 3 to 9, then nine more digits;
        // "13812345678" passes, "12812345678" fails on the second digit, and a 10-digit number
        // fails on length.
        String CHINA_PHONE_REGULAR = "^1([3-9])\\d{9}$";
        Pattern pattern = Pattern.compile(CHINA_PHONE_REGULAR);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 验证登录时的输入合法性
     */
    private boolean isLoginAllow() {
        // Checks run in order: empty phone, phone format, empty code; only the first failure shows
        // its prompt.
        if (mNewPhone.getText() != null && mNewCode.getText() != null) {
            String phone = mNewPhone.getText().toString();
            String verifyCode = mNewCode.getText().toString();

            if (phone.equals("")) {
                // 如果手机号为空
                UiUtil.showToast(CommonUtils.getResourceByString(ModifyBindEnsureActivity.this, "bradaria_prompt_phone_null"));
                return false;
            }
            if (!isChinaPhoneLegal(phone)) {
                // 如果验证手机号不合法
                UiUtil.showToast(CommonUtils.getResourceByString(ModifyBindEnsureActivity.this, "bradaria_prompt_phone_illegal"));
                return false;
            }
            if (verifyCode.equals("")) {
                // 如果验证码为空
                UiUtil.showToast(CommonUtils.getResourceByString(ModifyBindEnsureActivity.this, "bradaria_prompt_verifycode_null"));
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private void modifyBind(final String newPhone, String verifyCode) {
        if (loginService.isClickVer()) {
            // The stored number is set only when a code request succeeds, so if the user edits the
            // phone after requesting a code, e.g. requests for 13812345678 and then types
            // 13912345678, the submit is refused.
            if (!PreferencesStorageUtil.getPhoneNumber(activity).equals(newPhone)) {
                UiUtil.showToast(activity, "手机号与获取验证码的手机号不一致");
                return;
            }
            try {
                // Any exception thrown by the rebind call goes to the shared exceptionHandler.
                loginService.rebindPhoneNumber(loginService.getOldCode(), verifyCode, newPhone);
            } catch (Exception e) {
                exceptionHandler.handle(e);
            }
        } else {
            UiUtil.showToast(activity, "请先获取验证码");
        }
    }

    @Override
    public void clickHandler(View view) {
        if (CommonUtils.isFastClick())
            return;
        // Back clears the stored number and closes this screen; close ends every activity tracked
        // by ActivityManagerImpl.
        if (view.getId() == CommonUtils.getResourceById(getApplicationContext(), "back")) {
            PreferencesStorageUtil.setPhoneNumber(this, "");
            finish();
        } else if (view.getId() == CommonUtils.getResourceById(getApplicationContext(), "close")) {
            ActivityManagerImpl.finishAllActivity();
        }

    }

    /**
     * 验证码的倒计时 Handle处理
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 holds the remaining milliseconds, shown in whole seconds, e.g. 30500 shows
            // "30".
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
        // The cast to int is safe because the remaining time never exceeds 60000 ms.
        public void onTick(long millisUntilFinished) {
            Message msg = new Message();
            msg.what = TIMER_VERIFICATION_CODE;
            msg.arg1 = (int) millisUntilFinished;
            mHandle.sendMessage(msg);
        }

        // Restores the label text and lets the user request another code.
        public void onFinish() {
            mVerifyCodeTv.setText(CommonUtils.getResourceByString(ModifyBindEnsureActivity.this, "bradaria_get_verify_code"));
            mGetVerifyCodeReady = true;
        }
    };

    private void requestVerifyCode(final String phone) {
        ApiRequest.getVerifyCode(phone, new Callback<JSONObject>() {

            @Override
            public void onSucc(JSONObject object) {
                // Records the number the code was sent to, which modifyBind later compares with
                // the typed phone.
                PreferencesStorageUtil.setPhoneNumber(activity, phone);
                mVerifyCodeTv.setText("60");
                verifyCodeTimer.start();
            }

            @Override
            public void onFailed(String code, String message) {
                // Failure lets the user request again and shows them the error code.
                mGetVerifyCodeReady = true;
                UiUtil.showToUser(activity, code);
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

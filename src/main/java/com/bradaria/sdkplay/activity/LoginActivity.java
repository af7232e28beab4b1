/*
 * Shows the SDK login screen and sends each button to one login path: account and password login
 * through the shared login service, guest mode behind a confirmation dialog, phone registration,
 * password reset, WeChat authorization, or QQ authorization followed by a request to the SDK login
 * server. onCreate takes the init, login and exception services from SDKServicesManager before
 * building the views, because initView reads login service flags to hide disabled options. Every
 * login and register button except reset and the account list is gated on isAgree, which only the
 * checkbox listener changes. QQ results reach one shared listener, either directly or through
 * onActivityResult.
 */
package com.bradaria.sdkplay.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.net.OkHttpUtils;
import com.bradaria.sdkplay.net.TokenUtils;
import com.bradaria.sdkplay.open.info.User;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.PasswordUtils;
import com.bradaria.sdkplay.utils.StringUtils;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.AccountListDialog;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.bradaria.sdkplay.view.TouristLoginDialog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * answer.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL = 1000; // 申请SD卡权限

    //sdk登录
    private EditText username;
    private EditText password;
    /**
     * One Intent is shared by the phone-register and reset-password launches; each launch only
     * calls setClass on it before starting.
     */
    private Intent intent = new Intent();
    private InitService initService;
    private LoginService loginService;
    private ExceptionHandler exceptionHandler;

    private Button touristLoginBtn;
    private LinearLayout otherLoginLayout;
    private RelativeLayout wxLoginLayout;
    private RelativeLayout qqLoginLayout;
    private LinearLayout loginLayout;

    //QQ
    private Tencent mTencent;
    /**
     * True exactly when a non-empty QQ app id was configured, which is also the only case in which
     * mTencent is created, so QQLogin must stay behind this check.
     */
    private boolean hasQQId = false;

    // 隐私权限
    private CheckBox mAgreementCheck;
    private TextView mUserAgreementTv;
    private TextView mPrivacyPolicyTv;
    /**
     * Starts false and is changed only by checkListener, so every gated button shows the agreement
     * toast until the user taps the checkbox on.
     */
    public boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cancels calls tracked by OkHttpUtils before this screen is built.
        OkHttpUtils.cancelAll();
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads the tourist, WeChat and QQ flags from loginService
        // to collapse buttons.
        initService = SDKServicesManager.getInstance().initService();
        loginService = SDKServicesManager.getInstance().loginService();
        exceptionHandler = SDKServicesManager.getInstance().exceptionHandler();
        // The layout is found by resource name at runtime through CommonUtils, so renaming the
        // layout resource makes this lookup fail.
        setContentView(CommonUtils.getResourceByLayout(getApplicationContext(), "bradaria_login_act"));

        // 获取QQ设置
        if (!StringUtils.isNullOrEmpty(initService.getQQAppId())) {
            hasQQId = true;
            //实例化Tencent类
            mTencent = Tencent.createInstance(initService.getQQAppId(),
                    initService.getActivity().getApplicationContext());
        } else {
            hasQQId = false;
        }
        // The permission request is sent before the views exist; its answer arrives later,
        // asynchronously, in onRequestPermissionsResult.
        requestWrite();
        initView();
        initListener();
    }

    /**
     * 获取存储权限
     */
    private void requestWrite() {
        // If the permission is already held, or the device is below API 23, PasswordUtils is told
        // at once; otherwise only after the user grants it.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL);
        } else {
            PasswordUtils.setPermission(true);
        }
    }

    public boolean checkPermission(String permission) {
        // Runtime permissions start at API 23; on older versions they are granted at install, so
        // the check reports true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int result = checkSelfPermission(permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL:
                // An empty grantResults array means the request was interrupted; in that case and
                // on denial the PasswordUtils flag is left as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PasswordUtils.setPermission(true);
                }
                break;
        }
    }

    private void initView() {
        username = (EditText) findViewById(CommonUtils.getResourceById(getApplicationContext(), "login_name"));
        password = (EditText) findViewById(CommonUtils.getResourceById(getApplicationContext(), "login_password"));
        ((TextView) findViewById(CommonUtils.getResourceById(getApplicationContext(), "version_name"))).setText(getVersionName());
        loginLayout = (LinearLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "login_layout"));

        touristLoginBtn = (Button) findViewById(CommonUtils.getResourceById(getApplicationContext(), "tourist_login"));
        // With guest login off, the button gets zero width and zero weight so it takes no space,
        // and the row's weight sum is reset to 1 for the children that remain.
        if (!loginService.getTouristLogin()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 0f;
            touristLoginBtn.setLayoutParams(params);
            loginLayout.setWeightSum(1);
        }

        otherLoginLayout = (LinearLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "otherloginLayout"));
        wxLoginLayout = (RelativeLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "wechat_login_layout"));
        qqLoginLayout = (RelativeLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "qq_login_layout"));

        // One weight unit per third-party option, minus one for each disabled option; for example
        // WeChat off and QQ on gives 3 - 1 = 2, so the row's weight sum becomes 2.
        int weightNum = 3;
        if (!loginService.getWXLogin()) {
            weightNum--;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 0f;
            wxLoginLayout.setLayoutParams(params);
        }

        if (!loginService.getQQLogin()) {
            weightNum--;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 0f;
            qqLoginLayout.setLayoutParams(params);
        }
        // With both WeChat and QQ disabled this sets a weight sum of 1.
        otherLoginLayout.setWeightSum(weightNum);

        // 隐私权限
        mAgreementCheck = findViewById(CommonUtils.getResourceById(this, "privacy_policy_agreement_checkbox"));
        mUserAgreementTv = findViewById(CommonUtils.getResourceById(this, "user_agreement"));
        mPrivacyPolicyTv = findViewById(CommonUtils.getResourceById(this, "privacy_policy"));
        // Always unchecked when the screen is created, matching isAgree's initial false, so
        // consent is asked for again each time.
        mAgreementCheck.setChecked(false);
    }

    private void initListener() {
        // 隐私权限
        mAgreementCheck.setOnClickListener(checkListener);
        // Opens the user agreement screen without touching isAgree.
        mUserAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, UserAgreementActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        // Opens the privacy policy screen without touching isAgree.
        mPrivacyPolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, PrivacyPolicyActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Version name of the host package, shown in the version_name text; an empty string if the
     * package lookup fails.
     */
    private String getVersionName() {
        try {
            Context context = getApplication();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 校验是否为中国大陆手机号格式
     */
    public static boolean isChinaPhoneLegal(String mobileNumber) {
        // For example "13800000000" matches (11 digits, second digit 3), "12800000000" fails on
        // its second digit 2, and "1380000000" fails with only 10 digits.
        String telRegex = "^1([3-9])\\d{9}$";// 第1位为1，第2位为3到9中的一个，后面为9位数字
        Pattern pattern = Pattern.compile(telRegex);
        // The argument must not be null; isLoginAllow passes the EditText text converted to a
        // String.
        Matcher matcher = pattern.matcher(mobileNumber);
        return matcher.matches();
    }


    /**
     * Checks run in a fixed order: empty username, empty password, phone or CommonUtils.isUserName
     * format, username length 6 to 20, password length 7 to 20; the first failure shows a toast
     * and returns false. For example an 11-digit phone passes both username checks, then "abcdefg"
     * (7 chars) passes while "abcdef" (6 chars) fails.
     */
    private boolean isLoginAllow() {
        // If either getText returns null the method returns false without any toast.
        if (username.getText() != null && password.getText() != null) {
            String usernameStr = username.getText().toString();
            String passwordStr = password.getText().toString();
            if (usernameStr.equals("")) {
                UiUtil.showToast(this, "用户名不能为空");
                return false;
            }
            if (passwordStr.equals("")) {
                UiUtil.showToast(this, "密码不能为空");
                return false;
            }
            if (!isChinaPhoneLegal(usernameStr) && !CommonUtils.isUserName(usernameStr)) {
                UiUtil.showToast(this, "请输入包含字母的用户名或者手机号");
                return false;
            }

            // A valid phone number is 11 characters long, so it always passes this range.
            if (usernameStr.length() < 6 || usernameStr.length() > 20) {
                UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_name_error"));
                return false;
            }
            if (passwordStr.length() >= 7 && passwordStr.length() <= 20) {
                return true;
            } else {
                UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_password_error"));
                return false;
            }
        }
        return false;
    }

    public void wxLogin() {
        // Without the WeChat app installed only a toast is shown and no loading dialog opens.
        if (!initService.getWeChatApi().isWXAppInstalled()) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_no_wechat_app"));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Fixed scope and state values sent with the WeChat authorization request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk";
            initService.getWeChatApi().sendReq(req);
            LoadingDialog.show(this, CommonUtils.getResourceByString(this, "bradaria_hint_wechat_login"));
        }
    }

    @Override
    public void clickHandler(View v) {
        // Drops taps that CommonUtils treats as too fast; such a tap does nothing.
        if (CommonUtils.isFastClick()) {
            return;
        }

        // This if is separate from the chain below, but since the ids differ, no later branch
        // matches after close cancels the pending login callback and finishes.
        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "close")) {
            if (loginService.getLoginCallback() != null) {
                loginService.getLoginCallback().cancel();
            }
            finish();
        }
        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "login")) {
            // Same agreement gate as on the other login and register buttons; nothing else runs
            // until the box is ticked.
            if (!isAgree) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }

            if (isLoginAllow()) {
                // Tags the login source before calling login, so loginService has it when the
                // login runs.
                loginService.setLoginSource("Simba");
                // The loading dialog is attached to the init service's activity, not to this one.
                LoadingDialog.show(initService.getActivity(), SDKStringConfig.HINT_LOGIN_LOADING);
                try {
                    // Exceptions thrown by login go to the shared handler; the loading dialog is
                    // not closed here.
                    loginService.login(username.getText().toString(), password.getText().toString());
                } catch (Exception e) {
                    exceptionHandler.handle(e);
                }
                // Records the entered pair in PasswordUtils after login returns or throws; the
                // account list branch below reads from the same store.
                PasswordUtils.addOneUser(username.getText().toString(), password.getText().toString());
            }
        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "tourist_login")) {
            if (!isAgree) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }

            // Guest login continues only from TouristLoginDialog; this text warns of a one-hour
            // limit and no payments before the user confirms.
            TouristLoginDialog.InitDialog(this, "您将使用<游客登录>的游戏体验模式，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，该模式下您只有一个小时的游戏体验时间，并且在该模式下您将无法使用付费功能，确定进入游客体验模式吗？")
                    .show();
        } else if (v.getId() == CommonUtils.getResourceById(this.getApplicationContext(), "phone_register")) {
            if (!isAgree) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }

            // The click-verify flag is cleared before both the register and reset screens are
            // opened.
            loginService.setClickVer(false);
            intent.setClass(this, PhoneRegisterActivity.class);
            startActivity(intent);
        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "btn_wechat_login")) {
            if (!isAgree) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }

            // WeChat login clears guest mode and the guest-bind flag before the authorization
            // request is sent.
            loginService.setTouristMode(false);
            initService.setIsBindGuest(false);
            wxLogin();
        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "btn_qq_login")) {
            if (!isAgree) {
                UiUtil.showToast("请先阅读并同意《用户隐私协议》");
                return;
            }

            // mTencent exists only when hasQQId is true, so without a QQ app id only the
            // not-allowed toast is shown.
            if (hasQQId) {
                loginService.setTouristMode(false);
                QQLogin();
            } else {
                UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_app_not_allow"));
            }

        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "forgetPassword")) {
            loginService.setClickVer(false);
            loginService.setLoginSource("Simba");
            intent.setClass(this, ResetPasswordActivity.class);
            startActivity(intent);

        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "iv_account_checkout")) {
            // Reverses the stored list in place before showing it; an empty list opens no dialog.
            List<User> list = PasswordUtils.queryUsers();
            if (list.size() != 0) {
                Collections.reverse(list);
                AccountListDialog.show(this, list);
            }
        } else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "privacy_policy_button")) {

        }
    }

    //QQ登录
    private void QQLogin() {
        LoadingDialog.show(this, CommonUtils.getResourceByString(this, "bradaria_hint_qq_login"));
        // The result comes back through mIUiListener, either directly or via onActivityResult.
        mTencent.login(this, "all", mIUiListener);
    }

    /**
     * Handles QQ authorization in two steps: it stores the openid and token on the Tencent
     * instance and in TokenUtils, then fetches the QQ profile and posts source, openid, access
     * token, profile and client id to the SDK login endpoint. The server's subject, refreshToken
     * and serviceTokens are then passed to loginService as a QQ login.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The dialog closes as soon as authorization completes, so nothing is shown during the
            // profile fetch and the server request.
            LoadingDialog.close();
            // Assumes the response is a JSONObject; a missing openid, access_token or expires_in
            // raises JSONException, which the catch below only prints.
            JSONObject obj = (JSONObject) response;
            try {
                final String openID = obj.getString("openid");
                final String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                TokenUtils.setQQOpenID(openID);
                QQToken qqToken = mTencent.getQQToken();
                UserInfo userInfo = new UserInfo(getApplicationContext(), qqToken);
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object o) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("source", "QQ");
                            jsonObject.put("platformId", openID);
                            jsonObject.put("password", accessToken);
                            jsonObject.put("qqInfo", o);
                            jsonObject.put("appId", initService.getClientId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Falls back to a fixed host only when getSDKLoginHost returns null; an
                        // empty string is used as given.
                        String server = initService.getSDKLoginHost() == null ?
                                "https://sdk-test.example" :
                                initService.getSDKLoginHost();
                        String url = server + "/simba-sdk/api/v1/login";
                        OkHttpClient okHttpClient;
                        RequestBody requestBody = RequestBody.create(OkHttpUtils.JSON, String.valueOf(jsonObject));
                        Request request = new Request.Builder().url(url).post(requestBody).build();
                        // Creates the shared client in OkHttpUtils on first use and reuses it
                        // after that.
                        if (OkHttpUtils.okHttpClient == null) {
                            OkHttpUtils.okHttpClient = new OkHttpClient();
                            okHttpClient = OkHttpUtils.okHttpClient;
                        } else {
                            okHttpClient = OkHttpUtils.okHttpClient;
                        }
                        Call call = okHttpClient.newCall(request);
                        // enqueue runs these callbacks on an OkHttp background thread, which is
                        // why the failure toast is posted through runOnUiThread.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Skips closing the dialog once this activity is finishing.
                                if (!isFinishing()) {
                                    LoadingDialog.close();
                                }
                                if (initService.getActivity() != null) {
                                    initService.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_FAIL);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    // The body can be read only once; a non-JSON body or a missing
                                    // subject, refreshToken or serviceTokens key goes to the
                                    // exception handler.
                                    JSONObject object = new JSONObject(response.body().string());
                                    String subject = object.getString("subject");
                                    loginService.onLoginSuccess(subject, accessToken,
                                            object.getString("refreshToken"),
                                            object.getString("serviceTokens"), "QQ");
                                    // Takes the text after the first underscore: "qq_12345" gives
                                    // "12345" and "a_b_c" gives "b"; a subject with no underscore
                                    // throws, and the catch below handles it.
                                    String userId = subject.split("_")[1];
                                    loginService.thirdPartLoginSuccess(userId);
                                } catch (Exception e) {
                                    exceptionHandler.handle(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // The loading dialog was already closed when authorization completed, so
                        // profile errors only show a toast.
                        UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_FAIL);
                    }

                    @Override
                    public void onCancel() {
                        UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_CANCEL);
                    }

                    @Override
                    public void onWarning(int i) {
                        UiUtil.showToast("QQ登录警告："+i);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            LoadingDialog.close();
            UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_FAIL);
        }

        @Override
        public void onCancel() {
            LoadingDialog.close();
            UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_CANCEL);
        }

        @Override
        public void onWarning(int i) {
            UiUtil.showToast("QQ登录警告："+i);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在相关的activity中调用onActivityResultData()，传入相关参数即可。
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        //在启动应用的Activity中添加onActivityResult()方法，调用Tencent.handleResultData()对数据进行处理。
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    private View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Copies the checkbox state into isAgree after each tap.
            if (mAgreementCheck.isChecked()) {
                isAgree = true;
            } else {
                isAgree = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and cancels any pending login callback; it returns false
        // without passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (loginService.getLoginCallback() != null) {
                loginService.getLoginCallback().cancel();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

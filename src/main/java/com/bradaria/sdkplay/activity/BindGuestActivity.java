/*
 * Shows the guest-account binding screen, where a guest can link a phone number, a WeChat account
 * or a QQ account, or dismiss the prompt. onCreate gets the shared init and login services and
 * hides whichever of the WeChat and QQ options the login service turns off. It creates the QQ
 * client only when a QQ app id is configured, then asks for storage write permission. A QQ bind
 * logs in through the Tencent SDK, whose result comes back through onActivityResult into
 * mIUiListener; that listener fetches the QQ profile and posts it to the bind-guest endpoint.
 * WeChat and phone binding are handed to other components.
 */
package com.bradaria.sdkplay.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bradaria.newsdkplay.app.BindGuestCallback;
import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.net.OkHttpUtils;
import com.bradaria.sdkplay.net.TokenUtils;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.PasswordUtils;
import com.bradaria.sdkplay.utils.StringUtils;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客绑定页面
 */
public class BindGuestActivity extends BaseActivity {
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL = 1000;
    /**
     * Read from the launching intent's "isExit" extra; when true, closing or confirming ends the
     * whole process instead of only this screen.
     */
    private Boolean isExit = false;
    private LinearLayout allBindLayout;
    private RelativeLayout wxBindLayout;
    private RelativeLayout qqBindLayout;
    /**
     * Set only when a QQ app id is configured; mTencent is created only in that case, so QQ login
     * is gated on this flag.
     */
    private boolean hasQQId = false;
    public boolean isAgree = false;

    private ExceptionHandler exceptionHandler;
    private LoginService loginService;
    private InitService initService;
    private BindGuestCallback bindGuestCallback;
    private Tencent mTencent;

    /**
     * Receives the QQ login result passed in through onActivityResult. On success it copies the
     * openid and token into the Tencent client and TokenUtils, then requests the QQ user profile;
     * the nested listener builds and sends the bind request.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            LoadingDialog.close();
            JSONObject json = (JSONObject) o;

            try {
                // A missing openid, access_token or expires_in field throws JSONException, which
                // is only printed: the dialog is already closed and no bind request goes out.
                final String openID = json.getString("openid");
                final String accessToken = json.getString("access_token");
                final String expires = json.getString("expires_in");

                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                TokenUtils.setQQOpenID(openID);

                QQToken qqToken = mTencent.getQQToken();
                UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // The bind body sends the openid as platformId and the QQ access token as
                        // password, with the profile response attached as qqInfo. A JSONException
                        // while filling it is printed, and the request is still sent with whatever
                        // fields were set.
                        JSONObject json = new JSONObject();

                        try {
                            json.put("deviceId", loginService.getDeviceId());
                            json.put("source", "QQ");
                            json.put("platformId", openID);
                            json.put("password", accessToken);
                            json.put("qqInfo", response);
                            json.put("appId", initService.getClientId());
                            json.put("payload", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Uses the login host from initService, or a fixed fallback host when that
                        // is null, followed by the bind-guest path.
                        String requestUrl = (initService.getSDKLoginHost() == null ? "https://sdk-test.example" : initService.getSDKLoginHost()) + "/simba-sdk/api/v1/bind-guest-user";
                        RequestBody bindGuestRB = RequestBody.create(OkHttpUtils.JSON, String.valueOf(json));

                        // The request is authorised with the guest's current SDK access token held
                        // by loginService.
                        Request request = new Request.Builder()
                                .addHeader("Authorization", "Bearer " + loginService.getSDKAccessToken())
                                .url(requestUrl)
                                .post(bindGuestRB)
                                .build();

                        // The shared client in OkHttpUtils is created on first use if nothing has
                        // set it yet.
                        if (OkHttpUtils.okHttpClient == null) {
                            OkHttpUtils.okHttpClient = new OkHttpClient();
                        }

                        OkHttpUtils.okHttpClient.newCall(request).enqueue(
                                new Callback() {
                                    @Override
                                    public void onFailure(final Call call, IOException e) {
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
                                            JSONObject body = new JSONObject(response.body().string());

                                            // A body without a "code" field counts as success. A
                                            // missing subject, refreshToken or serviceTokens field
                                            // throws and reaches exceptionHandler.
                                            if (!body.has("code")) {
                                                String subject = body.getString("subject");
                                                String refreshToken = body.getString("refreshToken");
                                                String serviceTokens = body.getString("serviceTokens");

                                                loginService.onLoginSuccess(subject, accessToken, refreshToken, serviceTokens, "QQ");
                                                // Passes the second underscore-separated piece of
                                                // the subject, so "u_42" gives "42". A subject with
                                                // no underscore throws on the index and ends in
                                                // exceptionHandler.
                                                loginService.thirdPartLoginSuccess(subject.split("_")[1]);
                                            } else {
                                                // Code 10005 is reported to the user as a
                                                // third-party account that is already registered and
                                                // cannot be bound; every other code gets a generic
                                                // bind-error toast.
                                                if (body.getString("code").equals("10005")) {
                                                    initService.getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(initService.getActivity(), "该第三方账户已经注册过游戏，" + "无法使用该账户绑定。", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                } else {
                                                    initService.getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(initService.getActivity(), "绑定账号出错", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {
                                            exceptionHandler.handle(e);
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void onError(UiError uiError) {
                        UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_FAIL);
                    }

                    @Override
                    public void onCancel() {
                        UiUtil.showToast(SDKStringConfig.PROMPT_LOGIN_CANCEL);
                    }

                    @Override
                    public void onWarning(int warning) {
                        UiUtil.showToast("QQ登录警告：" + warning);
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
        public void onWarning(int warning) {
            UiUtil.showToast("QQ登录警告：" + warning);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isAgree is set and pending OkHttp calls are cancelled before BaseActivity's onCreate
        // runs.
        isAgree = true;
        OkHttpUtils.cancelAll();
        super.onCreate(savedInstanceState);

        initService = SDKServicesManager.getInstance().initService();
        loginService = SDKServicesManager.getInstance().loginService();
        exceptionHandler = SDKServicesManager.getInstance().exceptionHandler();
        bindGuestCallback = loginService.getBindGuestCallback();

        setContentView(CommonUtils.getResourceByLayout(getApplicationContext(), "bradaria_bind_guest_user_act"));

        isExit = getIntent().getBooleanExtra("isExit", false);
        allBindLayout = (LinearLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "all_bind_layout"));
        wxBindLayout = (RelativeLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "wechat_bind_layout"));
        qqBindLayout = (RelativeLayout) findViewById(CommonUtils.getResourceById(getApplicationContext(), "qq_bind_layout"));

        // The sum starts at 1 and gains 1 for each enabled third-party login. A disabled option
        // gets zero width and zero weight, so it takes no space. With WeChat on and QQ off, the
        // sum is 2.
        int weightSum = 1;

        if (loginService.getWXLogin()) {
            weightSum++;
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 0.0f;

            wxBindLayout.setLayoutParams(params);
        }

        if (loginService.getQQLogin()) {
            weightSum++;
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 0.0f;

            qqBindLayout.setLayoutParams(params);
        }

        allBindLayout.setWeightSum(weightSum);

        if (!StringUtils.isNullOrEmpty(initService.getQQAppId())) {
            hasQQId = true;
            // The Tencent client is built with the application context of initService's activity,
            // not this activity.
            mTencent = Tencent.createInstance(initService.getQQAppId(), initService.getActivity().getApplicationContext());
        }
        requestWrite();
    }

    /** 申请读/写内存卡的权限 */
    private void requestWrite() {
        //申请读/写内存卡的权限
        if (!checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // When permission is not yet granted, the system dialog is shown and the answer
            // arrives in onRequestPermissionsResult; when it is already granted, PasswordUtils is
            // told at once.
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL);
        } else {
            PasswordUtils.setPermission(true);
        }
    }

    /** 检测权限 */
    public boolean checkPermission(String permission) {
        // Before API 23, permissions are granted at install time, so the method returns true; from
        // API 23 on it asks checkSelfPermission.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23){
            return true;
        }else{
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_WRITE_EXTERNAL) {
            // Only a grant of the first requested permission sets the flag. A denial, or an empty
            // result array as when the request is interrupted, leaves PasswordUtils unchanged.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                PasswordUtils.setPermission(true);
            }
        }
    }

    public void wxLogin() {
        // Returns early with a toast when WeChat is not installed, so no loading dialog is opened.
        if (!initService.getWeChatApi().isWXAppInstalled()) {
            UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_no_wechat_app"));

            return;
        }

        final SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";

        initService.getWeChatApi().sendReq(req);

        LoadingDialog.show(this, CommonUtils.getResourceByString(this, "bradaria_hint_wechat_login"));
    }

    @Override
    public void clickHandler(View v) {
        // Close and confirm act the same way: they cancel the bind callback, end the process when
        // isExit is set, and otherwise finish. These two checks are separate ifs, outside the
        // else-if chain below.
        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "close")){
            if (bindGuestCallback != null) {
                bindGuestCallback.cancel();
            }

            if (isExit) {
                System.exit(0);
            }

            finish();
        }
        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "confirm")){ //游客模式确定
            if (bindGuestCallback != null) {
                bindGuestCallback.cancel();
            }

            if (isExit) {
                System.exit(0);
            }

            finish();
        }
        // Phone binding is started from initService's activity rather than this one, and this
        // screen is not finished, so it stays open underneath.
        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "phone_bind")){ //手机号绑定
            loginService.setClickVer(false);
            Intent intent = new Intent();
            intent.setClass(initService.getActivity(), GuestPhoneRegisterActivity.class);
            initService.getActivity().startActivity(intent);
        }
        else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "wechat_bind")) { // 微信绑定
            // Leaves tourist mode and marks a guest bind in progress before the WeChat request is
            // sent.
            loginService.setTouristMode(false);
            initService.setIsBindGuest(true);
            wxLogin();
        }
        else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "qq_bind")) {
            // Without a configured QQ app id, mTencent is null, so a toast is shown instead of
            // starting a login.
            if (hasQQId) {
                loginService.setTouristMode(false);
                QQLogin();
            }else {
                UiUtil.showToast(CommonUtils.getResourceByString(this, "bradaria_prompt_app_not_allow"));
            }
        }
    }

    private void QQLogin() {
        LoadingDialog.show(this, CommonUtils.getResourceByString(this, "bradaria_hint_qq_login"));

        // Requests all scopes; the result returns through onActivityResult into mIUiListener.
        mTencent.login(this, "all", mIUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every activity result is handed to the Tencent SDK with mIUiListener, so a finished QQ
        // login reaches the listener from here.
        Tencent.onActivityResultData(requestCode, resultCode, intent, mIUiListener);

        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(intent, mIUiListener);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and cancels the login callback, not the bind callback used by
        // close and confirm. Returning false leaves the key event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

            if (loginService.getLoginCallback() != null) {
                loginService.getLoginCallback().cancel();
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

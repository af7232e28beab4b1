// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
// "Installed" is what the device's package manager says about com.tencent.mobileqq. Every
// payment answers unpaid, as the QQ app does when the player leaves without paying; nothing here
// can be switched to paid.
package com.tencent.mobileqq.openpay.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.base.BaseApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import java.util.ArrayList;
import java.util.List;

/** The IOpenApi that OpenApiFactory returns; tests read what was sent through getSentApis(). */
public class StandInOpenApi implements IOpenApi {
    /** Package name of the QQ app. */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The one API the stand-in supports. */
    public static final String API_PAY = "pay";
    /** retCode of an answer where the player left without paying. */
    public static final int RET_USER_CANCELLED = -1;
    public static final String RET_MSG_USER_CANCELLED = "用户取消支付";

    /** Extras of the answer intent sent to the request's callbackScheme. */
    public static final String EXTRA_API = "openpay_api";
    public static final String EXTRA_RET_CODE = "openpay_retCode";
    public static final String EXTRA_RET_MSG = "openpay_retMsg";
    public static final String EXTRA_SERIAL_NUMBER = "openpay_serialNumber";
    public static final String EXTRA_PAY_BY_WECHAT = "openpay_payByWeChat";

    private final Context context;
    private final String appId;
    private final List<BaseApi> sent = new ArrayList<>();

    StandInOpenApi(Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    /** True exactly when the package manager knows com.tencent.mobileqq. */
    @Override
    public boolean isMobileQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** "pay" is supported whenever the QQ app is installed; nothing else is. */
    @Override
    public boolean isMobileQQSupportApi(String apiName) {
        return API_PAY.equals(apiName) && isMobileQQInstalled();
    }

    /**
     * With the QQ app installed and a PayApi whose checkParams() holds: records it and answers
     * unpaid by starting an intent to {@code <callbackScheme>://pay} (new task, single top) whose
     * extras carry retCode RET_USER_CANCELLED, retMsg, serialNumber and payByWeChat=false.
     * Returns false, sending nothing, in every other case.
     */
    @Override
    public boolean execApi(BaseApi api) {
        if (!(api instanceof PayApi) || !api.checkParams() || !isMobileQQInstalled()) {
            return false;
        }
        PayApi pay = (PayApi) api;
        synchronized (sent) {
            sent.add(pay);
        }
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(pay.callbackScheme + "://" + API_PAY));
        answer.setPackage(context.getPackageName());
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_API, API_PAY);
        answer.putExtra(EXTRA_RET_CODE, RET_USER_CANCELLED);
        answer.putExtra(EXTRA_RET_MSG, RET_MSG_USER_CANCELLED);
        answer.putExtra(EXTRA_SERIAL_NUMBER, pay.serialNumber);
        answer.putExtra(EXTRA_PAY_BY_WECHAT, false);
        try {
            context.startActivity(answer);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * When the intent is a pay answer made by execApi, hands a PayResponse built from its extras
     * to the listener and returns true; returns false for any other intent.
     */
    @Override
    public boolean handleIntent(Intent intent, IOpenApiListener listener) {
        if (intent == null || !API_PAY.equals(intent.getStringExtra(EXTRA_API))
                || intent.getData() == null || !API_PAY.equals(intent.getData().getHost())) {
            return false;
        }
        PayResponse response = new PayResponse(
                intent.getIntExtra(EXTRA_RET_CODE, RET_USER_CANCELLED),
                intent.getStringExtra(EXTRA_RET_MSG),
                intent.getStringExtra(EXTRA_SERIAL_NUMBER),
                intent.getBooleanExtra(EXTRA_PAY_BY_WECHAT, false));
        if (listener != null) {
            listener.onOpenResponse(response);
        }
        return true;
    }

    /** The payments sent so far, oldest first (a copy). */
    public List<BaseApi> getSentApis() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** The app id given to OpenApiFactory.getInstance. */
    public String getAppId() {
        return appId;
    }
}

// Stand-in for the WeChat open SDK, written for this project; not the vendor's code.
// "Installed" is what the device's package manager says about com.tencent.mm; requests are
// recorded for tests and nothing is answered (no WeChat app exists here).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/** The IWXAPI that WXAPIFactory returns; tests read what was sent through getSentRequests(). */
public class StandInWXAPI implements IWXAPI {
    /** Package name of the WeChat app. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private final String appId;
    private final List<BaseReq> sent = new ArrayList<>();
    private String registeredAppId;

    StandInWXAPI(Context context, String appId) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    /** Records the app id; true when it is not empty. */
    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        registeredAppId = appId;
        return true;
    }

    /** True exactly when the package manager knows com.tencent.mm. */
    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Records the request when WeChat is installed and returns whether it was; sends nothing otherwise. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !isWXAppInstalled()) {
            return false;
        }
        synchronized (sent) {
            sent.add(req);
        }
        return true;
    }

    /** The requests sent so far, oldest first (a copy). */
    public List<BaseReq> getSentRequests() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** The app id given to createWXAPI. */
    public String getAppId() {
        return appId;
    }

    /** The app id last accepted by registerApp, or null. */
    public String getRegisteredAppId() {
        return registeredAppId;
    }
}

/*
 * Registers each SDK screen for its whole life: added after super.onCreate and removed before
 * super.onDestroy. This way finishAllActivity reaches only screens still alive.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * SDK 界面的基类：登记到 ActivityManagerImpl，便于登录完成后一起关闭；
 * 布局中 android:onClick="clickHandler" 的点击交给 clickHandler。
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerImpl.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManagerImpl.removeActivity(this);
        super.onDestroy();
    }

    /** 界面按需覆盖 */
    public void clickHandler(View v) {
    }
}

/*
 * Shows the logged-in account's user name in a dialog, with a switch control made of an icon and a
 * label. Tapping either one dismisses the dialog and starts the login activity from the same
 * activity. The layout and both view ids are looked up by name through CommonUtils, so the layout
 * resource has to provide them.
 */
package com.bradaria.sdkplay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.sdkplay.activity.LoginActivity;

/**
 * 自动登录时点击“切换”后显示：当前账号，以及切换账号的按钮。
 */
public class SwitchAccountDialog extends BaseDialog {
    private final Activity mActivity;

    private SwitchAccountDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public static SwitchAccountDialog InitDialog(Activity activity) {
        return new SwitchAccountDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonUtils.getResourceByLayout(mActivity, "bradaria_switch_dialog"));
        ((TextView) findViewById(CommonUtils.getResourceById(mActivity, "tv_login_switch_username")))
                .setText(SDKServicesManager.getInstance().loginService().getLoginState().getUserName());
        // One listener is shared so the icon and the label behave the same. Dismissing before
        // starting the login screen keeps this dialog from staying over it.
        View.OnClickListener switchListener = v -> {
            dismiss();
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        };
        findViewById(CommonUtils.getResourceById(mActivity, "iv_login_switch_btn")).setOnClickListener(switchListener);
        findViewById(CommonUtils.getResourceById(mActivity, "tv_login_switch_btn")).setOnClickListener(switchListener);
    }
}

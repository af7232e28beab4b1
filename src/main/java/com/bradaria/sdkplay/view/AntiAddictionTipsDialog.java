/*
 * Shows a fixed anti-addiction notice for minors in a BaseDialog and reports the user's
 * confirmation through a static callback. showDialog stores the callback and shows the dialog
 * returned by InitDialog. InitDialog reuses the weakly held instance unless it has been collected
 * or its activity is destroyed. Tapping confirm calls the callback and then dismiss, which clears
 * the weak reference so the next call builds a new dialog.
 */
package com.bradaria.sdkplay.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bradaria.newsdkplay.app.AntiAddictionTipsCallBack;
import com.bradaria.antiaddiction.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class AntiAddictionTipsDialog extends BaseDialog {

    private final Context mContext;

    private static WeakReference<AntiAddictionTipsDialog> mInstance;

    /**
     * Static and overwritten by every showDialog call, so the latest caller receives confirm even
     * from a reused dialog. It must be set before the confirm button is tapped, which showDialog
     * ensures.
     */
    public static AntiAddictionTipsCallBack antiAddictionTipsCallBack;

    public static void showDialog(final Activity activity, AntiAddictionTipsCallBack antiAddictionTips) {
        antiAddictionTipsCallBack = antiAddictionTips;
        InitDialog(activity).show();
    }

    public static AntiAddictionTipsDialog InitDialog(Context context) {
        // Creates the dialog only when none is held or its activity is gone. Otherwise the passed
        // context is ignored.
        singleInstance(context);
        return mInstance.get();
    }

    private static void singleInstance(Context context) {
        // A dialog that was collected, or whose activity is gone, is replaced by a new one.
        AntiAddictionTipsDialog tracked = mInstance == null ? null : mInstance.get();
        if (tracked == null || CommonUtils.isDestroyed(tracked.mContext)) {
            new AntiAddictionTipsDialog(context);
        }
    }

    private AntiAddictionTipsDialog(Context context) {
        super(context);
        mContext = context;
        mInstance = new WeakReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CommonUtils.getResourceByLayout(mContext, "bradaria_antiaddiction_tips_dialog"));
        initView();
        initListener();
    }

    private void initView() {
        TextView textView = findViewById(CommonUtils.getResourceById(mContext, "antiaddiction_tips_text"));

        // The text gives play hours and top-up limits by age bracket. It is a literal set
        // verbatim, so changing the wording means editing this method.
        String tipsContent = "\n如果您是未成年人，请在家长监督下填写自己真实的身份证信息，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，对您有以下限制：\n" +
                "游戏登录：\n" +
                "每周五、周六、周日和法定节假日每日晚20时至21时提供1小时网络游戏服务。其他时段将不以任何形式为未成年人提供网络游戏服务。\n" +
                "游戏充值：\n" +
                "1.未满8周岁的用户无法充值。\n" +
                "2.8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。\n" +
                "3.16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。\n" +
                "注意：法定节假日是指“元旦1天，春节3天，清明节1天，劳动节1天，端午节1天，中秋节1天，国庆节3天”共11天假期。\n";

        textView.setText(tipsContent);
    }

    private void initListener() {
        Button confirmBtn = findViewById(CommonUtils.getResourceById(mContext, "confirm_btn"));//     确定
        // confirm runs before dismiss, so the callback executes while the dialog is still showing.
        confirmBtn.setOnClickListener(v -> {
            antiAddictionTipsCallBack.confirm();
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mInstance != null) {
            mInstance.clear();
            mInstance = null;
        }
    }
}

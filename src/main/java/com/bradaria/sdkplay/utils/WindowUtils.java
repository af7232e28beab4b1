/*
 * Shows a single full-width, non-focusable overlay at the top of the screen, inflated from the
 * layout named "bradaria_notice_bind", and removes it on request. All state is static. isShown
 * stops a second view from being added, and mWindowManager and mView keep the handles that
 * hidePopupWindow needs. Calling hide when nothing is shown does nothing.
 */
package com.bradaria.sdkplay.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bradaria.antiaddiction.utils.CommonUtils;

/**
 * 显示悬浮窗
 */

public class WindowUtils {
    private static Context mContext;
    private static WindowManager mWindowManager;
    private static final String LOG_TAG = "WindowUtils";
    private static View mView;
    /**
     * A public, boxed flag that is unboxed in each check. It is set only after addView succeeds
     * and cleared only after removeView.
     */
    public static Boolean isShown = false;
    public static void showPopupWindow(final Context context) {
        // 判断弹窗是否已经存在
        if (isShown) {
            return;
        }
        // The WindowManager comes from the application context, while the view itself is inflated
        // with the caller's context.
        mContext = context.getApplicationContext();

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);// 其实就是获取WindowMannager

        mView = setUpView(context);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // An overlay window can only be added if the app holds the overlay permission; Android 8
        // and later take only the application overlay type.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // FILL_PARENT is the same value as MATCH_PARENT, so the overlay spans the full screen
        // width.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        // If addView throws, for example without the overlay permission, isShown stays false and a
        // later call tries again.
        mWindowManager.addView(mView, params);
        isShown = true;
    }
    private static View setUpView(final Context context) {

        // The layout id is looked up by name at runtime through CommonUtils.
        int layoutId = CommonUtils.getResourceByLayout(context,"bradaria_notice_bind");
        // With a null root, the layout root's own layout params are dropped, and only the params
        // set in showPopupWindow apply.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
    public static void hidePopupWindow() {
        // mView keeps the removed view afterwards, and the next showPopupWindow inflates a fresh
        // one.
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }



}

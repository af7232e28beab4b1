/*
 * Base dialog for the SDK's popups. It applies a style and an animation found by resource name,
 * centres the window, makes it non-cancelable and swallows multi-touch input. Subclasses call the
 * package-private constructor and set their content in onCreate after calling super. An
 * orientation listener is created with the dialog and enabled in show, where the current
 * orientation is also recorded. It is disabled on dismiss or when the window detaches.
 */
package com.bradaria.sdkplay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;

import com.bradaria.antiaddiction.utils.CommonUtils;

public class BaseDialog extends Dialog {

    private int mOrientation;

    private Context mContext;

    private OrientationEventListener mOrientationEventListener;

    /**
     * The theme is looked up by its resource name "MyDialogStyle", so that style must exist in the
     * app's resources.
     */
    BaseDialog(Context context) {
        this(context, CommonUtils.getResourceByStyle(context, "MyDialogStyle"));
    }

    private BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The listener runs from show until the window goes, by dismiss or with its activity.
        addOrientationEventListener(context);
    }

    private void addOrientationEventListener(final Context context) {
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown readings, such as a device lying flat, are ignored. The orientation
                // compared next comes from the configuration, not from the sensor angle.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                int newOrientation = context.getResources().getConfiguration().orientation;

                // mOrientation is first set in show, so before any show it holds 0 and differs
                // from any configured orientation.
                if (mOrientation == newOrientation) {
                    return;
                }

                if (BaseDialog.this.isShowing()) {
                    //方向改变
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        mOrientationEventListener.enable();
        mOrientation = mContext.getResources().getConfiguration().orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogRule();
        setAnimation();
    }

    private void setAnimation() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(CommonUtils.getResourceByStyle(mContext, "MyDialogAnimation"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean doubleTouch = false;
        // Any event with two or more pointers is reported as handled without reaching the dialog's
        // views; single-pointer events dispatch normally.
        if (ev.getPointerCount() > 1) {
            doubleTouch = true;
        }
        if (!doubleTouch)
            return super.dispatchTouchEvent(ev);
        return doubleTouch; // 当有两指触摸的时候，不进行窗口分发，拒绝下层View不正常响应
    }

    private void setDialogRule() {
        // The back key and outside touches cannot close these dialogs, so each subclass provides a
        // button that calls dismiss.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A null background removes the theme's window background, leaving only what the
            // layout draws.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disabled here as well as in dismiss, so the sensor listener also stops when the window
        // detaches by some other path.
        mOrientationEventListener.disable();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }
}

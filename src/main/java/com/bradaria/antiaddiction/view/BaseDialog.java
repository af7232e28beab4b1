/*
 * Base for the SDK's modal dialogs. It applies a named style and animation, centres a borderless
 * window and blocks back-press cancelling. Touches with more than one finger are dropped. An
 * orientation listener lives only while the dialog is on screen: show() enables it and records the
 * current orientation, and dismiss() or detaching from the window disables it.
 */
package com.bradaria.antiaddiction.view;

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
	private Context mContext;
	private OrientationEventListener mOrientationEventListener;
	private int mOrientation;

	/**
	 * The listener is enabled in show() and disabled when the window goes, by dismiss() or with its
	 * activity, so it receives sensor callbacks only while the dialog is on screen.
	 */
	private BaseDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		addOrientationEventListener(context);
	}

	BaseDialog(Context context) {
		// The theme id is looked up by name, so a missing style resource gives 0 and the dialog
		// falls back to the default theme.
		this(context, CommonUtils.getResourceByStyle(context, "BradariaAaActivityTheme"));
	}

	/**
	 * 检测屏幕旋转
	 */
	private void addOrientationEventListener(final Context context) {
		// Sensor callbacks fire often, so the handler returns early unless the configuration
		// orientation differs from the value recorded in show().
		mOrientationEventListener = new OrientationEventListener(context) {

			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}

				// Reads the configuration orientation rather than the sensor angle, so only a real
				// landscape or portrait change counts.
				int newOrientation = context.getResources().getConfiguration().orientation;

				if (mOrientation == newOrientation) {
					return;
				}

				if (isShowing()) {
					//TODO 横竖屏切换后没有重新计算位置
				}
			}
		};
	}

	@Override
	public void show() {
		super.show();
		mOrientationEventListener.enable();
		// Recorded after the dialog is shown, so the listener compares against the orientation at
		// the time it became visible.
		mOrientation = mContext.getResources().getConfiguration().orientation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDialogRule();
		setAnimation();
	}

	private void setAnimation() {
		if (null != getWindow()) {
			getWindow().setWindowAnimations(CommonUtils.getResourceByStyle(mContext, "MyDialogAnimation"));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any event with two or more pointers is reported as handled and never reaches the
		// dialog's views, so only single-finger touches work.
		if (ev.getPointerCount() > 1) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setDialogRule() {
		// With cancelling off, neither Back nor an outside touch closes the dialog. Only code
		// calling dismiss() does.
		setCancelable(false);

		Window dialogWindow = getWindow();
		if (null != dialogWindow) {
			dialogWindow.setGravity(Gravity.CENTER);
			// Removing the window background leaves the content layout to draw the dialog's own
			// frame.
			dialogWindow.setBackgroundDrawable(null);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setAttributes(lp);
		}

	}

	@Override
	public Bundle onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Disables the listener when the window goes with its activity, so sensor callbacks stop
		// even without dismiss().
		mOrientationEventListener.disable();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (null != mOrientationEventListener) {
			mOrientationEventListener.disable();
		}
	}
}

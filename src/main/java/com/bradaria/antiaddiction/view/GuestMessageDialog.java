/*
 * A single message dialog for guest accounts, with two close buttons and a button that opens
 * BindGuestActivity. InitDialog keeps one instance through a static weak reference, and dismiss()
 * clears it so the next call builds a new dialog with new arguments. When the exit flag is set,
 * closing ends the whole process, and the flag is passed on to the bind screen.
 */
package com.bradaria.antiaddiction.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.activity.BindGuestActivity;

import java.lang.ref.WeakReference;

public class GuestMessageDialog extends BaseDialog {
	private Button mClose;
	private Button mMessageClose, mGoBind;
	private Context mContext;
	private String mMsgStr = "";
	private boolean mExit;
	/**
	 * Shared by every caller. It is set by the constructor and cleared by dismiss(), and it never
	 * keeps a dialog alive by itself.
	 */
	private static WeakReference<GuestMessageDialog> mInstance;

	private GuestMessageDialog(Context context, String msg, boolean exit) {
		super(context);
		mContext = context;
		mMsgStr = msg;
		mExit = exit;
		// The constructor registers itself, so singleInstance can create an instance without
		// keeping the result.
		mInstance = new WeakReference<GuestMessageDialog>(this);
	}

	public static GuestMessageDialog InitDialog(Context context, String msg, boolean exit) {
		// While an instance is tracked, the new context, message and exit flag are ignored and the
		// existing dialog is returned, unless it was collected or its activity is gone.
		singleInstance(context, msg, exit);
		return mInstance.get();
	}

	private static void singleInstance(Context context, String msg, boolean exit) {
		// A dialog that was collected, or whose activity is gone, is replaced by a new one.
		GuestMessageDialog tracked = null == mInstance ? null : mInstance.get();
		if (null == tracked || CommonUtils.isDestroyed(tracked.mContext)) {
			new GuestMessageDialog(context, msg, exit);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up by resource name at runtime, so the layout must define
		// "guest_tv_aa_msg", "close", "guest_messageClose" and "guest_go_bind".
		setContentView(CommonUtils.getResourceByLayout(mContext, "bradaria_bind_guest_message_dialog"));
		initView();
		initListener();
	}

	private void initView() {

		TextView tvMsg = findViewById(CommonUtils.getResourceById(mContext, "guest_tv_aa_msg"));
		tvMsg.setText(mMsgStr);
	}

	private void initListener() {
		mClose = (Button) findViewById(CommonUtils.getResourceById(mContext, "close"));
		mMessageClose = (Button) findViewById(CommonUtils.getResourceById(mContext, "guest_messageClose"));
		mGoBind = (Button) findViewById(CommonUtils.getResourceById(mContext, "guest_go_bind"));
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mExit) {
					// When exit is set, the process ends here and dismiss() is never reached.
					System.exit(0);
				}
				dismiss();
			}
		});

		mMessageClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mExit) {
					System.exit(0);
				}
				dismiss();
			}
		});

		mGoBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, BindGuestActivity.class);
				// The exit flag travels to the bind screen as the "isExit" extra, and the dialog
				// closes once the activity is started.
				intent.putExtra("isExit", mExit);
				mContext.startActivity(intent);
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the static reference lets the next InitDialog build a fresh dialog instead of
		// returning this one.
		if (mInstance != null) {
			mInstance.clear();
			mInstance = null;
		}
	}
}

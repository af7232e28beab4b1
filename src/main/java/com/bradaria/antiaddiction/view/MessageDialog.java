/*
 * A single message dialog with two close buttons, built from a named layout. InitDialog keeps at
 * most one instance through a static weak reference and rebuilds it only when it was collected,
 * dismissed, or its activity was destroyed. When the exit flag is set, either button ends the
 * whole process instead of only closing the dialog.
 */
package com.bradaria.antiaddiction.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class MessageDialog extends BaseDialog {
	private Button mClose;
	private Button mMessageClose;
	private Context mContext;
	private String mMsgStr = "";
	private boolean mExit;
	/**
	 * Set by the constructor and cleared by dismiss(). Being weak, it lets a dialog that is no
	 * longer referenced anywhere else be collected.
	 */
	private static WeakReference<MessageDialog> mInstance;

	private MessageDialog(Context context, String msg, boolean exit) {
		super(context);
		mContext = context;
		mMsgStr = msg;
		mExit = exit;
		// The constructor registers itself, so the caller of new does not need to keep the result.
		mInstance = new WeakReference<MessageDialog>(this);
	}

	public static MessageDialog InitDialog(Context context, String msg, boolean exit) {
		// The arguments are used only when no live instance is tracked. Otherwise the existing
		// dialog is returned unchanged.
		singleInstance(context, msg, exit);
		return mInstance.get();
	}

	private static void singleInstance(Context context, String msg, boolean exit) {
		// A dialog that was collected, or whose activity is gone, is replaced by a new one.
		MessageDialog tracked = null == mInstance ? null : mInstance.get();
		if (null == tracked || CommonUtils.isDestroyed(tracked.mContext)) {
			new MessageDialog(context, msg, exit);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide "tv_aa_msg", "close" and "messageClose", because their ids are
		// looked up by name.
		setContentView(CommonUtils.getResourceByLayout(mContext, "bradaria_message_dialog"));
		initView();
		initListener();
	}

	private void initView() {

			TextView tvMsg = findViewById(CommonUtils.getResourceById(mContext, "tv_aa_msg"));
			tvMsg.setText(mMsgStr);
	}

	private void initListener() {
		mClose = (Button) findViewById(CommonUtils.getResourceById(mContext, "close"));
		mMessageClose = (Button) findViewById(CommonUtils.getResourceById(mContext,"messageClose"));
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With exit set, System.exit(0) stops the process before dismiss() can run.
				if (mExit) {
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
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Dropping the static reference after dismissing means the next InitDialog uses its new
		// message and exit flag.
		if (mInstance != null) {
			mInstance.clear();
			mInstance = null;
		}
	}
}

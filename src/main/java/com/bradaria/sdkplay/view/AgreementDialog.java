/*
 * Shows the agreement page in a WebView inside a BaseDialog and tracks one dialog through a weak
 * static reference. InitDialog returns the held dialog or builds a new one, and the constructor
 * registers itself in mInstance. On first show, onCreate inflates the layout and loads the page.
 * dismiss tears the WebView down and drops the reference, so the next InitDialog builds a fresh
 * dialog.
 */
package com.bradaria.sdkplay.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.bradaria.antiaddiction.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class AgreementDialog extends BaseDialog {

    private Context mContext;

    private WebView mWebView;

    /**
     * Weak so that the static field does not keep the dialog, and through it the activity, alive.
     */
    private static WeakReference<AgreementDialog> mInstance = null;

    public static AgreementDialog InitDialog(Context context) {
        // The constructor stores itself in mInstance, so nothing is returned here. The context is
        // ignored while a held instance's activity is still alive.
        singleInstance(context);
        return mInstance.get();
    }

    private static void singleInstance(Context context) {
        // A dialog that was collected, or whose activity is gone, is replaced by a new one.
        AgreementDialog tracked = mInstance == null ? null : mInstance.get();
        if (tracked == null || CommonUtils.isDestroyed(tracked.mContext)) {
            new AgreementDialog(context);
        }
    }

    private AgreementDialog(Context context) {
        super(context);
        mContext = context;
        mInstance = new WeakReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CommonUtils.getResourceByLayout(mContext, "bradaria_agreement_act"));
        initView();
        initListener();
    }

    private void initView() {
        mWebView = findViewById(CommonUtils.getResourceById(mContext, "wv_syxy"));
        // A color of 0 is fully transparent ARGB, so the dialog's own background shows behind the
        // page.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.loadUrl("http://sdkweb.example/agreement.html");
    }

    private void initListener() {
        Button mCloseAgreementWv = findViewById(CommonUtils.getResourceById(mContext, "close"));
        mCloseAgreementWv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Dialog.onCreate runs only once per dialog, so this instance cannot rebuild the WebView
     * destroyed here; clearing mInstance makes the next InitDialog create a new dialog instead.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        webViewClean();
        if (mInstance != null) {
            mInstance.clear();
            mInstance = null;
        }
    }

    private void webViewClean() {
        if (mWebView != null) {
            // Loading an empty page first stops the current one. The view is then detached from
            // its parent before destroy, and mWebView is set to null so a repeated dismiss skips
            // this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);

            mWebView.clearHistory();
            mWebView.clearFormData();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;

        }
    }
}

/*
 * Asks for consent to the user agreement and privacy policy and remembers the answer. showDialog
 * reads a flag from the "UserAgreementResult" preferences. If the flag is already true, the
 * callback's agree runs at once; otherwise the dialog is built through InitDialog and shown on the
 * UI thread. The body text carries four tappable titles that open the agreement and policy
 * activities. Agreeing calls agree, stores the flag and dismisses; either refuse button calls
 * refuse and ends the process.
 */
package com.bradaria.sdkplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradaria.newsdkplay.app.FirstPrivacyPolicyCallBack;
import com.bradaria.sdkplay.activity.PrivacyPolicyActivity;
import com.bradaria.sdkplay.activity.UserAgreementActivity;
import com.bradaria.antiaddiction.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class FirstPrivacyPolicyDialog extends BaseDialog {

    private final Context mContext;

    private static WeakReference<FirstPrivacyPolicyDialog> mInstance;

    /**
     * Static and replaced on every showDialog call; the button listeners read it only when tapped,
     * so they use whichever callback was stored most recently.
     */
    public static FirstPrivacyPolicyCallBack firstPrivacyPolicyCallBack;

    /**
     * Set only in showDialog and used by the agree button to persist consent, so the dialog must
     * be shown through showDialog rather than through InitDialog alone.
     */
    public static SharedPreferences sharedPreferences;

    public static void showDialog(final Activity activity, FirstPrivacyPolicyCallBack firstCallBack) {
        firstPrivacyPolicyCallBack = firstCallBack;
        sharedPreferences = activity.getSharedPreferences("UserAgreementResult", Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install or cleared app data shows the dialog.
        // Once the agree button stores true, later calls go straight to agree.
        boolean flag = sharedPreferences.getBoolean("UserAgreementResult", false);
        if (!flag) {
            // Showing is posted to the UI thread so that showDialog can be called from any thread;
            // the agreed branch instead calls the callback on the caller's thread.
            activity.runOnUiThread(() -> InitDialog(activity).show());
        } else {
            firstPrivacyPolicyCallBack.agree();
        }
    }

    public static FirstPrivacyPolicyDialog InitDialog(Context context) {
        singleInstance(context);
        // Creates the dialog only when none is held or its activity is gone. Otherwise the passed
        // context is ignored.
        return mInstance.get();
    }

    private static void singleInstance(Context context) {
        // A dialog that was collected, or whose activity is gone, is replaced by a new one.
        FirstPrivacyPolicyDialog tracked = mInstance == null ? null : mInstance.get();
        if (tracked == null || CommonUtils.isDestroyed(tracked.mContext)) {
            new FirstPrivacyPolicyDialog(context);
        }
    }

    private FirstPrivacyPolicyDialog(Context context) {
        super(context);
        mContext = context;
        mInstance = new WeakReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CommonUtils.getResourceByLayout(mContext, "bradaria_first_privacy_policy_dialog"));
        initView();
        initListener();
    }

    private void initView() {
        TextView textView = findViewById(CommonUtils.getResourceById(mContext, "privacy_policy_tip_text"));
        // Each title is 10 characters including the two book-title brackets, so the span range 0
        // to 10 covers the whole string and the entire title is tappable.
        final SpannableString userAgreement = new SpannableString("《示例科技用户协议》");
        // Links are drawn blue and underlined. Tapping one starts UserAgreementActivity from
        // mContext, the context the dialog was built with.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, UserAgreementActivity.class);
                mContext.startActivity(intent);
            }
        };

        userAgreement.setSpan(userAgreementSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString privacyPolicy = new SpannableString("《示例科技隐私政策》");
        // Same styling as the agreement link, but tapping opens PrivacyPolicyActivity.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PrivacyPolicyActivity.class);
                mContext.startActivity(intent);
            }
        };
        privacyPolicy.setSpan(privacyPolicySpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A second, identical set of spans is needed because a span object can occupy only one
        // range in a Spannable. Appending the first strings twice would move their spans to the
        // second copy and leave the first titles unlinked.
        final SpannableString userAgreement2 = new SpannableString("《示例科技用户协议》");
        ClickableSpan userAgreementSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, UserAgreementActivity.class);
                mContext.startActivity(intent);
            }
        };

        userAgreement2.setSpan(userAgreementSpan2, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableString privacyPolicy2 = new SpannableString("《示例科技隐私政策》");
        ClickableSpan privacyPolicySpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PrivacyPolicyActivity.class);
                mContext.startActivity(intent);
            }
        };
        privacyPolicy2.setSpan(privacyPolicySpan2, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each title pair appears twice: once in the notice paragraph and once in the closing
        // request to tap agree, with a blank line between them.
        SpannableStringBuilder textViewString = new SpannableStringBuilder();
        textViewString.append("我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的服务前，请您务必审慎阅读，充分理解");
        textViewString.append(userAgreement);
        textViewString.append("和");
        textViewString.append(privacyPolicy);
        textViewString.append("各条款，了解我们对您个人信息的处理规则。同时，您应特别注意前述协议中免除或限制我们责任的条款、对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。\n");
        textViewString.append("\n如您已详细阅读并同意");
        textViewString.append(userAgreement2);
        textViewString.append("和");
        textViewString.append(privacyPolicy2);
        textViewString.append("，请点击【同意】开始使用我们的服务。");

        textView.setText(textViewString);
        // ClickableSpan clicks are delivered only when the TextView uses LinkMovementMethod;
        // without it, the titles would look like links but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initListener() {
        Button closeCross = findViewById(CommonUtils.getResourceById(mContext, "close"));//     关闭弹窗
        Button closeBtn = findViewById(CommonUtils.getResourceById(mContext, "close_btn"));//  不同意,关闭游戏
        Button okBtn = findViewById(CommonUtils.getResourceById(mContext, "ok_btn"));//     同意
        // refuse is reported first because System.exit and killProcess then end the process. No
        // consent is written, so the next showDialog shows the dialog again.
        closeCross.setOnClickListener(v -> {
            firstPrivacyPolicyCallBack.refuse();
            System.exit(0);
            Process.killProcess(Process.myPid());
            dismiss();
        });
        closeBtn.setOnClickListener(v -> {
            firstPrivacyPolicyCallBack.refuse();
            System.exit(0);
            Process.killProcess(Process.myPid());
            dismiss();
        });
        // agree runs before the flag is saved. apply writes to disk asynchronously but updates the
        // in-memory preferences at once, so an immediate second showDialog already reads true.
        okBtn.setOnClickListener(v -> {
            firstPrivacyPolicyCallBack.agree();
            sharedPreferences.edit().putBoolean("UserAgreementResult", true).apply();
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // Clearing the reference makes the next InitDialog build a new dialog rather than reopen
        // this dismissed one.
        super.dismiss();
        if (mInstance != null) {
            mInstance.clear();
            mInstance = null;
        }
    }
}

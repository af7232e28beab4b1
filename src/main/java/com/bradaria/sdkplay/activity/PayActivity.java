/*
 * Shows a checkout screen with the product name and price and lets the user pay through Alipay,
 * WeChat or QQ wallet. Each pay button shows a loading dialog and posts the same ten order, user
 * and client fields to a server endpoint, and the server's reply is turned into a request to the
 * matching payment app. Results arrive on the main-thread handler (the Alipay outcome, and the
 * WeChat and QQ order replies) or, for QQ wallet, through onNewIntent and onOpenResponse. Each
 * outcome reports to the caller's PayCallback, reports successful spending in cents for
 * anti-addiction, and then closes this screen or opens PayResultActivity. The three services must
 * be fetched in onCreate before any button or handler code runs, since all of it dereferences
 * them.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.open.IceAntiAddictionPayment;
import com.bradaria.newsdkplay.app.PayCallback;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.newsdkplay.services.PayService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.data.PayResult;
import com.bradaria.sdkplay.net.ApiRequest;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.StringUtils;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PayActivity extends BaseActivity implements IOpenApiListener {

    private InitService initService;
    private LoginService loginService;
    private PayService payService;
    /**
     * Static weak reference to the most recently created instance, set in onCreate, so outside
     * code can reach the screen without keeping it alive.
     */
    private static WeakReference<PayActivity> mInstance;
    private Context mContext;
    private Button mCloseBtn;
    private Button mAlipayBtn;
    private Button mWechatBtn;
    private Button mQpayBtn;
    private RelativeLayout wxPayLayout;
    private RelativeLayout qqPayLayout;
    /**
     * Order number from the latest WeChat or QQ server reply; the Alipay path never sets it.
     */
    private String tradeId;
    /**
     * Returns null until a WeChat or QQ reply has been handled.
     */
    public String getTradeId() {
        return tradeId;
    }
    /**
     * Delegates to the pay service, so it reflects whatever callback the caller registered there.
     */
    public PayCallback getPayCallback() {
        return payService.getPayCallBack();
    }
    /**
     * Message codes that tell mHandler which payment path produced msg.obj.
     */
    private final int PAY_ALIPAY = 1000;
    private final int PAY_WECHAT = 1001;
    private final int PAY_QPAY = 1002;
    /**
     * Bound to the main looper so that results posted from the Alipay worker thread and from
     * network callbacks run on the UI thread, where finish and startActivity are called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With no callback registered, every message is dropped, so neither the WeChat nor the
            // QQ app is launched.
            if (payService.getPayCallBack() == null) return;
            switch (msg.what) {
                case PAY_ALIPAY:
                    // msg.obj is the map returned by PayTask.payV2, with the "outtradeno" entry
                    // added in payByAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    payService.setProductOrderId(payResult.getOutOrder());
                    // Only "9000" counts as success; "6001" and every other status take the same
                    // close-and-show-result path without calling the callback.
                    if (TextUtils.equals(resultStatus, "9000")) {  //支付结果回调处理
                        payService.getPayCallBack().success(initService.getSUCCESS(),payResult.getOutOrder());
                        // Converts the price string to whole cents, and rounding absorbs float
                        // error; for example, "6.5" gives 6.5 * 100 = 650.
                        int cent = Math.round(Float.parseFloat(payService.getProductPrice()) * 100);
                        //防沉迷上报消费值
                        IceAntiAddictionPayment.paymentReporting(initService.getClientId(),initService.getClientSecret(),
                                loginService.getUserId(), cent);
                        // Finishes only after the success callback and the report, so both run
                        // while the activity is still alive.
                        finish();
                    } else if(resultStatus.equals("6001")){
                        finish();
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        finish();
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;
                case PAY_WECHAT:
                    try {
                        // Reply from payByWechat; getString throws JSONException for any missing
                        // key, so one absent field skips sendReq and reports JSON_EXCEPTION
                        // instead.
                        JSONObject json = (JSONObject) msg.obj;
                        String appid = json.getString("appid");
                        String noncestr = json.getString("noncestr");
                        String partnerid = json.getString("partnerid");
                        String prepayid = json.getString("prepayid");
                        String sign = json.getString("sign");
                        String timestamp = json.getString("timestamp");
                        // Stored both here and in the pay service before the emptiness check, so
                        // getTradeId reflects this reply even if it is empty.
                        tradeId = json.getString("outtradeno");
                        payService.setProductOrderId(tradeId);
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = sign;
                        // An empty order number closes the screen and shows the result page
                        // without calling the callback, unlike the QQ path below, which reports a
                        // failure first.
                        if (tradeId == null || tradeId.equals("")) {
                            finish();
                            Intent intent = new Intent(mContext, PayResultActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // Hands the request to the WeChat app; no WeChat result is handled in
                            // this class.
                            initService.getWeChatApi().sendReq(req);
                        }
                    } catch (JSONException e) {
                        // tradeId holds its previous value if the exception came before
                        // "outtradeno" was read.
                        Log.e("JSONException", e.toString() + "...outtradeno..." + tradeId);
                        payService.getPayCallBack().fail(initService.getJSON_EXCEPTION(), e.toString());
                    }
                    break;
                case PAY_QPAY:
                    try {
                        JSONObject qpayJson = (JSONObject) msg.obj;
                        PayApi api = new PayApi();
                        api.appId = qpayJson.getString("appid");
                        api.nonce = qpayJson.getString("nonce_str");
                        // The QQ reply carries the timestamp as a number, read as a long.
                        api.timeStamp = qpayJson.getLong("timestamp");
                        api.tokenId = qpayJson.getString("prepay_id");
                        api.pubAcc = "";
                        api.pubAccHint = "";
                        api.bargainorId = qpayJson.getString("partner_id");
                        api.sig = qpayJson.getString("sign");
                        api.sigType = qpayJson.getString("sign_type");
                        tradeId = qpayJson.getString("out_trade_no");
                        payService.setProductOrderId(tradeId);
                        // Builds the return scheme from the app id; for example, app id "123"
                        // gives "qwallet123".
                        api.callbackScheme = "qwallet" + api.appId;
                        // serialNumber carries the order number, so onOpenResponse can pass
                        // payRes.serialNumber to the success callback.
                        api.serialNumber = tradeId;
                        // An empty order number reports ORDER_NUMBER_IS_NULL before the result
                        // page opens.
                        if (tradeId == null || tradeId.equals("")) {
                            payService.getPayCallBack().fail(initService.getORDER_NUMBER_IS_NULL(), "order number is null.");
                            finish();
                            Intent intent = new Intent(mContext, PayResultActivity.class);
                            mContext.startActivity(intent);
                        } else if (!api.checkParams()) {
                            payService.getPayCallBack().fail(initService.getQQ_PAY_PARAMETERS_ERROR(), "check qpay parameters error.");
                            finish();
                            Intent intent = new Intent(mContext, PayResultActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // The outcome comes back later through onNewIntent, then handleIntent,
                            // then onOpenResponse.
                            initService.getQQPayApi().execApi(api);
                        }
                    } catch (JSONException e) {
                        Log.e("JSONException", e.toString() + "...outtradeno..." + tradeId);
                        payService.getPayCallBack().fail(initService.getJSON_EXCEPTION(), e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Throws NullPointerException if no PayActivity has run onCreate yet, and returns null once
     * the last instance has been collected.
     */
    public static PayActivity getInstance() {
        return mInstance.get();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because getProductName and getProductPrice below and every listener
        // read these services.
        initService = SDKServicesManager.getInstance().initService();
        loginService = SDKServicesManager.getInstance().loginService();
        payService = SDKServicesManager.getInstance().payService();
        // Keeps only a weak reference, so getInstance does not keep a finished screen in memory.
        mInstance = new WeakReference<PayActivity>(this);
        mContext = this;

        // Layout and view ids are looked up by name at runtime; the price shown is truncated to
        // two decimals by getProductPrice.
        setContentView(CommonUtils.getResourceByLayout(this, "bradaria_pay_act"));
        ((TextView)findViewById(CommonUtils.getResourceById(mContext, "itemName")))
                .setText(payService.getProductName());
        ((TextView)findViewById(CommonUtils.getResourceById(mContext, "pay_cost")))
                .setText("¥" + getProductPrice(payService.getProductPrice()));
        mCloseBtn = (Button)findViewById(CommonUtils.getResourceById(mContext, "close"));
        mAlipayBtn = (Button)findViewById(CommonUtils.getResourceById(mContext, "alipayBtn"));
        mWechatBtn = (Button)findViewById(CommonUtils.getResourceById(mContext, "wechatBtn"));
        mQpayBtn = (Button)findViewById(CommonUtils.getResourceById(mContext, "qpayBtn"));
        wxPayLayout = (RelativeLayout)findViewById(CommonUtils
                .getResourceById(mContext, "wechat_pay_layout"));
        qqPayLayout = (RelativeLayout)findViewById(CommonUtils
                .getResourceById(mContext, "qq_pay_layout"));
        // A disabled method is hidden by giving its row zero height rather than changing its
        // visibility; the params assume the parent is a LinearLayout.
        if (!payService.getWXPay()) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            wxPayLayout.setLayoutParams(params);
        }
        if (!payService.getQQPay()) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            qqPayLayout.setLayoutParams(params);
        }
        initListener();
    }

    /**
     * All three pay buttons show a loading dialog before the request starts, and each network
     * callback closes it.
     */
    private void initListener() {
        mAlipayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialog.show(mContext,
                        CommonUtils.getResourceByString(mContext, "bradaria_hint_alipay_pay"));
                payByAlipay();
            }
        });
        mWechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialog.show(mContext,
                        CommonUtils.getResourceByString(mContext, "bradaria_hint_wechat_pay"));
                payByWechat();
            }
        });
        mQpayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(mContext,
                        CommonUtils.getResourceByString(mContext, "bradaria_hint_qpay_pay"));
                payByQpay();
            }
        });
        // Close cancels through the callback when one is registered, then finishes; nothing is
        // sent to any server.
        View.OnClickListener closeListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (payService.getPayCallBack() != null) {
                    payService.getPayCallBack().cancel();
                }
                finish();
            }
        };
        mCloseBtn.setOnClickListener(closeListener);
    }

    /**
     * Truncates toward zero to two decimals; for example, "9.999" gives "9.99" and "5" gives
     * "5.00". A non-numeric string throws NumberFormatException.
     */
    private String getProductPrice(String price) {
        return new BigDecimal(price).setScale(2, RoundingMode.DOWN).toString();
    }

    /**
     * Asks the server to create an Alipay order and then runs the Alipay SDK with the returned
     * orderInfo.
     */
    private void payByAlipay() {

        // Each value passes through trimNull before being added; payByQpay and payByWechat send
        // the same ten fields.
        ApiRequest.alipayPay( new FormBody.Builder()
                .add("cp_order_id", StringUtils.trimNull(payService.getPayInfo().getCp_order_id()))
                .add("notify_url", StringUtils.trimNull(payService.getPayInfo().getNotify_url()))
                .add("pay_sign_type", StringUtils.trimNull(payService.getPayInfo().getPay_sign_type()))
                .add("pay_sign", StringUtils.trimNull(payService.getPayInfo().getPay_sign()))
                .add("channel", StringUtils.trimNull(initService.getChannel()))
                .add("access_token", StringUtils.trimNull(loginService.getSDKAccessToken()))
                .add("client_id", StringUtils.trimNull(initService.getClientId()))
                .add("user_id", StringUtils.trimNull(loginService.getUserId()))
                .add("prop_id", StringUtils.trimNull(payService.getProductId()))
                .add("payload", StringUtils.trimNull(payService.getPayload()))
                .build(),

                new Callback<JSONObject>() {
                    @Override
                    public void onSucc(JSONObject result) {
                        LoadingDialog.close();
                        try {
                            // Both keys are required; a missing one goes to the catch and no
                            // payment starts.
                            final String orderInfo = result.getString("orderInfo");
                            final String outorder = result.getString("outtradeno");
                            // payV2 blocks until the user finishes in Alipay, so it runs on a new
                            // thread and posts its result to mHandler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The cast holds because mContext is this activity.
                                    PayTask alipay = new PayTask((Activity) mContext);
                                    Map<String, String> resultMap = alipay.payV2(orderInfo, true);
                                    // Adds the server's order number to the result so the handler
                                    // has it alongside the status.
                                    resultMap.put("outtradeno", outorder);
                                    Message msg = new Message();
                                    msg.what = PAY_ALIPAY;
                                    msg.obj = resultMap;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (JSONException e) {
                            Log.e("TAG_PAY_ALIPAY", e.toString());
                            payService.getPayCallBack().fail(initService.getJSON_EXCEPTION(), e.toString());
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String chMsg) {
                        LoadingDialog.close();
                        if (payService.getPayCallBack() != null) {
                            payService.getPayCallBack().fail(errorCode, chMsg);
                        }
                        // The toast uses the activity held by initService, which can still show it
                        // after this screen closes.
                        UiUtil.showToast(initService.getActivity(), "创建订单失败");
                    }

                    @Override
                    public void onNetworkDisconnect() {
                        LoadingDialog.close();
                        if (payService.getPayCallBack() != null) {
                            // Loss of network is reported with the UNKNOWN_HOST_EXCEPTION code.
                            payService.getPayCallBack().fail(initService.getUNKNOWN_HOST_EXCEPTION(),
                                    SDKStringConfig.NETWORK_UNAVAILABLE);
                        }
                        UiUtil.showToast(initService.getActivity(),SDKStringConfig.NETWORK_UNAVAILABLE);
                    }
                }
        );

    }

    /**
     * Sends a request only when QQ is installed and supports "pay"; either check failing only
     * shows a toast.
     */
    private void payByQpay() {
        if (!initService.getQQPayApi().isMobileQQInstalled()) {
            UiUtil.showToast(CommonUtils
                    .getResourceByString(mContext, "bradaria_prompt_no_qq_app"));
        } else if (!initService.getQQPayApi().isMobileQQSupportApi("pay")) {
            UiUtil.showToast(CommonUtils
                    .getResourceByString(mContext, "bradaria_prompt_not_support_qpay"));
        } else {
            ApiRequest.qpayPay(new FormBody.Builder()
                    .add("cp_order_id", StringUtils.trimNull(payService.getPayInfo().getCp_order_id()))
                    .add("notify_url", StringUtils.trimNull(payService.getPayInfo().getNotify_url()))
                    .add("pay_sign_type", StringUtils.trimNull(payService.getPayInfo().getPay_sign_type()))
                    .add("pay_sign", StringUtils.trimNull(payService.getPayInfo().getPay_sign()))
                    .add("channel", StringUtils.trimNull(initService.getChannel()))
                    .add("access_token", StringUtils.trimNull(loginService.getSDKAccessToken()))
                    .add("client_id", StringUtils.trimNull(initService.getClientId()))
                    .add("user_id", StringUtils.trimNull(loginService.getUserId()))
                    .add("prop_id", StringUtils.trimNull(payService.getProductId()))
                    .add("payload", StringUtils.trimNull(payService.getPayload()))
                    .build(),

                    new Callback<JSONObject>() {
                        @Override
                        public void onSucc(JSONObject result) {
                            LoadingDialog.close();
                            // Forwards the raw reply to mHandler, which builds and validates the
                            // PayApi on the main thread.
                            Message msg = new Message();
                            msg.what = PAY_QPAY;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailed(String errorCode, String chMsg) {
                            LoadingDialog.close();
                            if (payService.getPayCallBack() != null) {
                                payService.getPayCallBack().fail(errorCode, chMsg);
                            }
                            UiUtil.showToast(initService.getActivity(), "创建订单失败");
                        }

                        @Override
                        public void onNetworkDisconnect() {
                            LoadingDialog.close();
                            if (payService.getPayCallBack() != null) {
                                payService.getPayCallBack().fail(initService.getUNKNOWN_HOST_EXCEPTION(),
                                        SDKStringConfig.NETWORK_UNAVAILABLE);
                            }
                            UiUtil.showToast(initService.getActivity(),SDKStringConfig.NETWORK_UNAVAILABLE);
                        }
                    }
            );
        }
    }

    /**
     * Sends a request only when WeChat is installed; otherwise it shows a toast and returns.
     */
    private void payByWechat() {
        if(!initService.getWeChatApi().isWXAppInstalled()){
            UiUtil.showToast(CommonUtils
                    .getResourceByString(mContext, "bradaria_prompt_no_wechat_app"));
            return;
        }
        ApiRequest.wechatPay(new FormBody.Builder()
                .add("cp_order_id", StringUtils.trimNull(payService.getPayInfo().getCp_order_id()))
                .add("notify_url", StringUtils.trimNull(payService.getPayInfo().getNotify_url()))
                .add("pay_sign_type", StringUtils.trimNull(payService.getPayInfo().getPay_sign_type()))
                .add("pay_sign", StringUtils.trimNull(payService.getPayInfo().getPay_sign()))
                .add("channel", StringUtils.trimNull(initService.getChannel()))
                .add("access_token", StringUtils.trimNull(loginService.getSDKAccessToken()))
                .add("client_id", StringUtils.trimNull(initService.getClientId()))
                .add("user_id", StringUtils.trimNull(loginService.getUserId()))
                .add("prop_id", StringUtils.trimNull(payService.getProductId()))
                .add("payload", StringUtils.trimNull(payService.getPayload()))
                .build(),

                new Callback<JSONObject>() {
                    @Override
                    public void onSucc(JSONObject result) {
                        LoadingDialog.close();
                        // Forwards the raw reply to mHandler, which builds the PayReq and sends
                        // it.
                        Message msg = new Message();
                        msg.what = PAY_WECHAT;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailed(String errorCode, String chMsg) {
                        LoadingDialog.close();
                        if (payService.getPayCallBack() != null) {
                            payService.getPayCallBack().fail(errorCode, chMsg);
                        }
                        UiUtil.showToast(initService.getActivity(), "创建订单失败");
                    }

                    @Override
                    public void onNetworkDisconnect() {
                        LoadingDialog.close();
                        if (payService.getPayCallBack() != null) {
                            payService.getPayCallBack().fail(initService.getUNKNOWN_HOST_EXCEPTION(),
                                    SDKStringConfig.NETWORK_UNAVAILABLE);
                        }
                        UiUtil.showToast(initService.getActivity(),SDKStringConfig.NETWORK_UNAVAILABLE);
                    }
                }
        );
    }

    /**
     * setIntent keeps getIntent current, and handleIntent with this as listener delivers the QQ
     * wallet result to onOpenResponse.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initService.getQQPayApi().handleIntent(intent, this);
    }

    /**
     * Ends the QQ wallet flow; with no callback registered, it returns without finishing the
     * screen.
     */
    public void onOpenResponse(BaseResponse response) {
        if (payService.getPayCallBack() == null) return;
        if (response == null) {
            payService.getPayCallBack().fail(initService.getQQ_RESPONSE_IS_NULL(), "response is null.");
            return;
        }
        if (response instanceof PayResponse) {
            PayResponse payRes = (PayResponse) response;
            if (payRes.isSuccess()) {
                // Success is reported only when the payment was not made through WeChat; a
                // successful WeChat-backed payment goes to the result page instead.
                if (!payRes.isPayByWeChat()) {
                    //支付成功
                    payService.getPayCallBack().success("" + payRes.retCode,payRes.serialNumber);
                    int cent = Math.round(Float.parseFloat(payService.getProductPrice()) * 100);
                    //防沉迷支付上报
                    IceAntiAddictionPayment.paymentReporting(initService.getClientId(),initService.getClientSecret()
                            ,loginService.getUserId(),cent);
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(mContext, PayResultActivity.class);
                    mContext.startActivity(intent);
                }
            } else {
                finish();
                Intent intent = new Intent(mContext, PayResultActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            finish();
            Intent intent = new Intent(mContext, PayResultActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Back finishes and then cancels, the reverse of the close button's order, and returns false
     * after finishing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听BACK键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (payService.getPayCallBack() != null) {
                payService.getPayCallBack().cancel();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

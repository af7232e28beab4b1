/*
 * Lets the player resolve an unfinished payment. Close tells the game's pay callback the payment
 * was cancelled. Pay again reopens PayActivity. Done asks the pay server, through
 * ApiRequest.queryOrder, whether the current product order is paid. Only a paid answer reports
 * success, reports the spend to anti-addiction and moves on to PayFinishActivity. Any other
 * outcome keeps this screen open.
 */
package com.bradaria.sdkplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.open.IceAntiAddictionPayment;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.newsdkplay.services.PayService;
import com.bradaria.sdkplay.config.SDKStringConfig;
import com.bradaria.sdkplay.net.ApiRequest;
import com.bradaria.sdkplay.utils.UiUtil;
import com.bradaria.sdkplay.view.LoadingDialog;

import org.json.JSONObject;

/**
 * 支付未完成时的结果页：重新支付，或向服务端查询订单是否已支付。
 */
public class PayResultActivity extends BaseActivity {
    private InitService initService;
    private PayService payService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The services are fetched once per screen, so they are the ones held when the screen
        // opened.
        initService = SDKServicesManager.getInstance().initService();
        payService = SDKServicesManager.getInstance().payService();
        setContentView(CommonUtils.getResourceByLayout(this, "bradaria_pay_result_act"));
    }

    @Override
    public void clickHandler(View v) {
        // Rapid repeat taps are dropped, so one tap cannot start two order queries or report twice
        // to the game.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (v.getId() == CommonUtils.getResourceById(this, "close")) {
            // The game hears cancel before the screen closes.
            payService.getPayCallBack().cancel();
            finish();
        } else if (v.getId() == CommonUtils.getResourceById(this, "payAgainBtn")) {
            startActivity(new Intent(this, PayActivity.class));
            finish();
        } else if (v.getId() == CommonUtils.getResourceById(this, "payFinishBtn")) {
            LoadingDialog.show(this, CommonUtils.getResourceByString(this, "bradaria_hint_pay_order_check"));
            // ApiRequest posts its callbacks to the main thread, so the dialog, toasts and screen
            // changes below can run directly.
            ApiRequest.queryOrder(payService.getProductOrderId(), new Callback<JSONObject>() {
                @Override
                public void onSucc(JSONObject result) {
                    LoadingDialog.close();
                    // optBoolean yields false when "paid" is missing, which is treated as unpaid.
                    if (result.optBoolean("paid")) {
                        payService.getPayCallBack().success(initService.getSUCCESS(), payService.getProductOrderId());
                        // The price is a decimal string in yuan, converted to whole cents; for
                        // example, "6.00" becomes 600.
                        int cent = (int) (Float.parseFloat(payService.getProductPrice()) * 100);
                        // Reports the spend in cents with the client id and secret and the current
                        // user id.
                        IceAntiAddictionPayment.paymentReporting(initService.getClientId(), initService.getClientSecret(),
                                SDKServicesManager.getInstance().loginService().getUserId(), cent);
                        startActivity(new Intent(PayResultActivity.this, PayFinishActivity.class));
                        finish();
                    } else {
                        // An unpaid order leaves the screen open, so the player can pay again or
                        // check once more.
                        UiUtil.showToast(CommonUtils.getResourceByString(PayResultActivity.this, "bradaria_error_check_order"));
                    }
                }

                @Override
                public void onFailed(String errCode, String errMsg) {
                    LoadingDialog.close();
                    // A server refusal shows the same message as an unpaid order.
                    UiUtil.showToast(CommonUtils.getResourceByString(PayResultActivity.this, "bradaria_error_check_order"));
                }

                @Override
                public void onNetworkDisconnect() {
                    LoadingDialog.close();
                    UiUtil.showToast(SDKStringConfig.NETWORK_UNAVAILABLE);
                }
            });
        }
    }
}

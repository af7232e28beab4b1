/*
 * Drives payment through payWithUI with a PayInfo. It covers the checks made before PayActivity
 * opens (a login, and anti-addiction limits by age and by this month's spending), the Alipay,
 * WeChat and QQ channels, and the result and finish screens. Players log in through the login
 * screen and get an age by posting a real name to the real-name endpoints, which also keep the
 * month's paid fen. A test alters one server answer by swapping OkHttpUtils.okHttpClient for a
 * client with an interceptor, and alters Alipay's answer through a Robolectric shadow.
 */
package com.bradaria.sdkplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.antiaddiction.view.GuestMessageDialog;
import com.bradaria.antiaddiction.view.MessageDialog;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.sdkplay.net.OkHttpUtils;
import com.bradaria.sdkplay.open.info.PayInfo;
import com.bradaria.test.Calls;
import com.bradaria.test.SdkTestBase;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;
import com.tencent.mobileqq.openpay.api.StandInOpenApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

public class PayJobsTest extends SdkTestBase {

    /** Alipay answering paid: only tests use it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** Logs the phone account in through the login screen; answers its user id. */
    private String login(Calls calls, String phone) {
        account(phone, "secret123");
        int before = calls.log.size();
        // switchAccount is used even for a player's first login, so the same Calls can log several
        // players in turn.
        SDKServicesManager.getInstance().loginService().switchAccount(game, calls);
        LoginActivity login = next(LoginActivity.class);
        click(login, "privacy_policy_agreement_checkbox");
        type(login, "login_name", phone);
        type(login, "login_password", "secret123");
        click(login, "login");
        await(() -> calls.log.size() > before);
        return calls.user.getUserId();
    }

    /** Posts to the real-name host for this user, with more JSON fields. */
    private String realName(String path, String userId, String fields) throws IOException {
        // The JSON is joined by hand: fields must start with a comma, as the callers' strings do,
        // and an empty fields closes the object right after user_id.
        return post(host + "/maple/notoken/realname/" + path, "{\"game_id\":\"demo-client\",\"game_secret\":\"demo-secret\",\"user_id\":\""
                + userId + "\"" + fields + "}");
    }

    /** Registers the user's real name with an ID number of someone born `years` ago today. */
    private void age(String userId, int years) throws IOException {
        // BASIC_ISO_DATE gives eight digits, yyyyMMdd, so the ID number is 6 + 8 + 4 = 18
        // characters.
        String birth = LocalDate.now().minusYears(years).format(DateTimeFormatter.BASIC_ISO_DATE);
        realName("auth", userId, ",\"real_name\":\"张三\",\"id_number\":\"110101" + birth + "0011\"");
    }

    private void pay(Calls calls, String price) throws Exception {
        PayInfo info = new PayInfo();
        info.setProduct_id("gem60");
        info.setProductName("60 宝石");
        // The price is a yuan string: 12.5 shows as ¥12.50 on the pay screen and is recorded as
        // 1250 fen once paid.
        info.setProductPrice(price);
        info.setCp_order_id("cp-1");
        SDKServicesManager.getInstance().payService().payWithUI(game, info, calls);
    }

    private String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private String string(String name) {
        return game.getString(CommonUtils.getResourceByString(game, name));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    /** Waits until the real-name host's payment record for this month shows the fen. */
    private void awaitPaidFen(String userId, int fen) {
        await(() -> {
            try {
                // The record's obj field holds JSON as a string, so it is parsed a second time to
                // read paid_fen.
                return new JSONObject(new JSONObject(realName("payment/record", userId, "")).getString("obj")).getInt("paid_fen") == fen;
            } catch (IOException | org.json.JSONException e) {
                // The lambda cannot throw checked exceptions, so a failed request or parse is
                // rethrown as an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    /** Makes the pay host's answers at this path carry value under key: a faulty order, or a paid one (tests only). */
    private void answer(String path, String key, String value) {
        // Replaces the SDK's shared client for the rest of the test; answers from other paths pass
        // through unchanged.
        OkHttpUtils.okHttpClient = server.client().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith(path)) {
                return response;
            }
            try {
                // Reading the body with string() uses it up, so the changed JSON goes out in a
                // newly built body.
                String body = new JSONObject(response.body().string()).put(key, value).toString();
                return response.newBuilder().body(ResponseBody.create(body, OkHttpUtils.JSON)).build();
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        }).build();
    }

    @Test
    public void anAdultPaysWithAlipayAndChecksTheUnpaidOrder() throws Exception {
        Calls calls = new Calls();
        age(login(calls, "13812345678"), 30);
        pay(calls, "12.5");
        PayActivity pay = next(PayActivity.class);
        assertEquals("60 宝石", text(pay, "itemName"));
        assertEquals("¥12.50", text(pay, "pay_cost"));
        click(pay, "alipayBtn");
        await(pay::isFinishing);
        PayResultActivity result = next(PayResultActivity.class);
        click(result, "payFinishBtn");
        // An unpaid Alipay order: Finish on the result screen checks the order and toasts the
        // check-order error.
        await(() -> string("bradaria_error_check_order").equals(toast()));
        click(result, "payAgainBtn");
        next(PayActivity.class);
        // Neither the result screen nor pay again reports to the callback, so the log holds only
        // the login.
        assertEquals(1, calls.log.size());
    }

    @Test
    public void aLoggedOutPlayerIsRefusedAndAntiAddictionOffSkipsTheLimits() throws Exception {
        Calls calls = new Calls();
        pay(calls, "12.5");
        // With nobody logged in, payWithUI reports fail 3 without opening any screen.
        assertEquals("fail 3", calls.last());
        // init(false) switches anti-addiction off, so a price of 600 with no real name still opens
        // PayActivity.
        init(false);
        login(calls, "13812345678");
        pay(calls, "600");
        next(PayActivity.class);
    }

    @Test
    public void minorsArePaymentLimitedByAgeAndThisMonthsPayments() throws Exception {
        Calls calls = new Calls();
        login(calls, "13800000000");
        pay(calls, "1");
        // A player with no real name is refused with 112051 and shown the guest dialog.
        assertEquals("fail 112051", calls.last());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuestMessageDialog);
        // phone, age, fen paid earlier this month, price, what follows
        Object[][] cases = {
                {"13800000007", 7, 0, "1", "fail 112052"},
                {"13800000008", 8, 0, "50", "pay"},
                {"13800000015", 15, 0, "50.5", "fail 112053"},
                {"13800000015", 15, 18000, "20.5", "fail 112054"},
                {"13800000015", 15, 0, "20", "pay"},
                {"13800000016", 16, 0, "100.5", "fail 112055"},
                {"13800000016", 16, 38000, "20.5", "fail 112056"},
                {"13800000016", 16, 0, "20", "pay"},
                {"13800000018", 18, 0, "1000", "pay"},
        };
        String phone = "";
        for (Object[] c : cases) {
            String what = c[0] + " " + c[3];
            // Rows with the same phone share one login and one age, so each new phone logs in and
            // registers its age once.
            if (!phone.equals(c[0])) {
                phone = (String) c[0];
                age(login(calls, phone), (Integer) c[1]);
            }
            if ((Integer) c[2] > 0) {
                // A nonzero middle column reports that many fen as paid this month first; 18000
                // fen is 180.00.
                realName("payment/report", calls.user.getUserId(), ",\"pay_fen\":" + c[2]);
            }
            int before = calls.log.size();
            pay(calls, (String) c[3]);
            if (c[4].equals("pay")) {
                // An allowed payment adds nothing to the log and starts PayActivity; a refused one
                // reports its code and shows a MessageDialog.
                assertEquals(what, before, calls.log.size());
                assertEquals(what, PayActivity.class.getName(), nextIntent().getComponent().getClassName());
            } else {
                assertEquals(what, c[4], calls.last());
                assertTrue(what, ShadowDialog.getLatestDialog() instanceof MessageDialog);
            }
        }
    }

    @Test
    public void payScreenHidesSwitchedOffChannelsAndCloseAndBackCancel() throws Exception {
        Bundle meta = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
        meta.putBoolean("wx_pay", false);
        meta.putBoolean("qq_pay", false);
        // The flags are restored in finally, so the metadata is switched back even if init throws.
        try {
            init(false);
        } finally {
            meta.putBoolean("wx_pay", true);
            meta.putBoolean("qq_pay", true);
        }
        Calls calls = new Calls();
        login(calls, "13812345678");
        pay(calls, "6");
        PayActivity pay = next(PayActivity.class);
        // Switched-off channels are hidden by giving their rows height 0, not by removing them.
        assertEquals(0, view(pay, "wechat_pay_layout").getLayoutParams().height);
        assertEquals(0, view(pay, "qq_pay_layout").getLayoutParams().height);
        click(pay, "close");
        assertEquals("cancel", calls.last());
        assertTrue(pay.isFinishing());
        pay(calls, "6");
        pay = next(PayActivity.class);
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The log holds the login and the two cancels, from close and from back.
        assertEquals(3, calls.log.size());
        assertEquals("cancel", calls.last());
    }

    /**
     * PayTask lies outside the packages Robolectric instruments by default, so its package is
     * listed for the shadow to take effect.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidAlipayAnswerSucceedsAndIsReported() throws Exception {
        Calls calls = new Calls();
        String userId = login(calls, "13812345678");
        age(userId, 30);
        pay(calls, "12.5");
        PayActivity pay = next(PayActivity.class);
        click(pay, "alipayBtn");
        await(() -> calls.log.size() == 2);
        // The success report carries the order id, which starts with ORD.
        assertTrue(calls.last(), calls.last().startsWith("success 0 ORD"));
        assertTrue(pay.isFinishing());
        // The 12.5 paid is reported to the real-name host as 1250 fen.
        awaitPaidFen(userId, 1250);
    }

    @Test
    public void wechatPayNeedsTheAppThenSendsTheOrdersPayRequest() throws Exception {
        init(false);
        Calls calls = new Calls();
        login(calls, "13812345678");
        pay(calls, "6");
        PayActivity pay = next(PayActivity.class);
        click(pay, "wechatBtn");
        assertEquals(string("bradaria_prompt_no_wechat_app"), toast());
        install("com.tencent.mm");
        click(pay, "wechatBtn");
        StandInWXAPI api = (StandInWXAPI) SDKServicesManager.getInstance().initService().getWeChatApi();
        // The request is sent once the order answer arrives, so the test waits for it.
        await(() -> !api.getSentRequests().isEmpty());
        PayReq req = (PayReq) api.getSentRequests().get(0);
        assertEquals("Sign=WXPay", req.packageValue);
        // The sign is recomputed as MD5 over the request fields in key order, joined with &.
        assertEquals(CommonUtils.MD5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid="
                + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp), req.sign);

        // An empty outtradeno in the pay/wechat answer sends the screen to the result page, and no
        // second request goes out.
        answer("pay/wechat", "outtradeno", "");
        click(pay, "wechatBtn");
        await(pay::isFinishing);
        next(PayResultActivity.class);
        assertEquals(1, api.getSentRequests().size());
    }

    @Test
    public void qqPayChecksTheOrderSendsItAndItsUnpaidAnswerLeadsToTheResultScreen() throws Exception {
        init(false);
        Calls calls = new Calls();
        login(calls, "13812345678");
        pay(calls, "6");
        PayActivity pay = next(PayActivity.class);
        click(pay, "qpayBtn");
        assertEquals(string("bradaria_prompt_no_qq_app"), toast());
        install("com.tencent.mobileqq");
        // An empty nonce_str in the qpay answer makes the order check fail with 3010 before
        // anything is sent.
        answer("pay/qpay", "nonce_str", "");
        click(pay, "qpayBtn");
        await(pay::isFinishing);
        assertEquals("fail 3010", calls.last());
        click(next(PayResultActivity.class), "payAgainBtn");

        // Restores the plain server client, so the second attempt gets unaltered answers.
        OkHttpUtils.okHttpClient = server.client();
        // The screen is rebuilt from the intent started by pay again, through a controller so that
        // a new intent can be delivered later.
        ActivityController<PayActivity> again = Robolectric.buildActivity(PayActivity.class, nextIntent()).setup();
        click(again.get(), "qpayBtn");
        StandInOpenApi api = (StandInOpenApi) SDKServicesManager.getInstance().initService().getQQPayApi();
        await(() -> !api.getSentApis().isEmpty());
        PayApi sent = (PayApi) api.getSentApis().get(0);
        // The callback scheme is qwallet followed by the app id.
        assertEquals("qwallet" + sent.appId, sent.callbackScheme);
        assertEquals(CommonUtils.MD5("appId=" + sent.appId + "&bargainorId=" + sent.bargainorId + "&nonce=" + sent.nonce
                + "&tokenId=" + sent.tokenId + "&timeStamp=" + sent.timeStamp), sent.sig);
        // The intent the SDK started next is handed back through newIntent; with an unpaid order
        // it finishes the pay screen and opens the result screen.
        Intent unpaid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        again.newIntent(unpaid);
        assertTrue(again.get().isFinishing());
        next(PayResultActivity.class);
        // The login and the fail 3010 are the only reports; the unpaid answer adds none.
        assertEquals(2, calls.log.size());
    }

    @Test
    public void resultScreenClosesOrFindsThePaidOrderAndFinishCloses() throws Exception {
        init(false);
        Calls calls = new Calls();
        String userId = login(calls, "13812345678");
        pay(calls, "12.5");
        PayActivity pay = next(PayActivity.class);
        click(pay, "alipayBtn");
        await(pay::isFinishing);
        PayResultActivity result = next(PayResultActivity.class);
        click(result, "close");
        // Closing the result screen reports cancel, the second entry.
        assertEquals("cancel", calls.last());
        assertTrue(result.isFinishing());

        // A paid flag in the search/order answer lets Finish on a fresh result screen report
        // success, the third entry, and record 1250 fen.
        answer("search/order", "paid", "true");
        result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        click(result, "payFinishBtn");
        await(() -> calls.log.size() == 3);
        assertTrue(calls.last(), calls.last().startsWith("success 0 ORD"));
        awaitPaidFen(userId, 1250);
        PayFinishActivity finish = next(PayFinishActivity.class);
        click(finish, "payFinishOKBtn");
        assertTrue(finish.isFinishing());
        // A finish screen built with no intent still closes through its close button.
        finish = Robolectric.buildActivity(PayFinishActivity.class).setup().get();
        click(finish, "close");
        assertTrue(finish.isFinishing());
    }
}

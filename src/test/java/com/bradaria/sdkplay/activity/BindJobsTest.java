/*
 * Drives the guest-bind and phone-rebind screens end to end, against the server object the tests
 * control. Most tests first log a guest in through LoginActivity, then call bindGuestUser and walk
 * BindGuestActivity into its phone, QQ or WeChat path. They check what the Calls callback records,
 * which toasts appear, and what the server then accepts through a direct login request. The
 * modify-bind tests log a phone account in and walk ModifyBindActivity and
 * ModifyBindEnsureActivity, reading each verification code from the server once the countdown has
 * started. Every helper types into and clicks views looked up by resource name.
 */
package com.bradaria.sdkplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.antiaddiction.view.GuestMessageDialog;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.test.Calls;
import com.bradaria.test.SdkTestBase;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BindJobsTest extends SdkTestBase {

    private LoginService loginService() {
        return SDKServicesManager.getInstance().loginService();
    }

    /** The login screen: the game's login first, then the switch to another account. */
    private LoginActivity openLogin(Calls calls) {
        // A Calls that has recorded anything has already been through a login, so the screen is
        // opened as an account switch; a fresh one goes through loginWithUI.
        if (calls.any()) {
            loginService().switchAccount(game, calls);
        } else {
            loginService().loginWithUI(game, calls);
        }
        LoginActivity login = next(LoginActivity.class);
        // Until this checkbox is ticked the login screen only toasts, as
        // loginScreenChecksItsInputBeforeAsking in LoginJobsTest shows.
        click(login, "privacy_policy_agreement_checkbox");
        return login;
    }

    /** Logs the device's guest in through the login screen, as a player does. */
    private Calls guestLogin(Calls calls) {
        // The size is taken first so the wait ends on this login's own report, even when the Calls
        // already holds earlier entries.
        int before = calls.log.size();
        LoginActivity login = openLogin(calls);
        click(login, "tourist_login");
        // Tourist login first shows a message dialog, and the login goes on only after
        // messageClose is tapped.
        ShadowDialog.getLatestDialog().findViewById(CommonUtils.getResourceById(login, "messageClose")).performClick();
        await(() -> calls.log.size() > before);
        return calls;
    }

    private GuestPhoneRegisterActivity phoneBind(Calls calls) {
        // Binds from whatever login is current; phone and code are left for submit, so one screen
        // can be submitted several times.
        loginService().bindGuestUser(game, calls);
        click(next(BindGuestActivity.class), "phone_bind");
        GuestPhoneRegisterActivity register = next(GuestPhoneRegisterActivity.class);
        click(register, "guest_agreement_checkbox");
        // The _ensure field takes the new account password, while guest_uet_phone_password takes
        // the verification code, as submit and the first test fill them.
        type(register, "guest_uet_phone_password_ensure", "secret123");
        return register;
    }

    /** Submits the phone bind screen and waits for the loading dialog it opened to close. */
    private void submit(Activity register, String phone, String code) {
        type(register, "guest_uet_phone_account", phone);
        type(register, "guest_uet_phone_password", code);
        click(register, "guest_btn_phone_register");
        // The latest dialog is the loading dialog the submit opened; once it has closed the answer
        // is handled, so a following toast() reads that answer's text.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Taps a modify-bind screen's code button; answers the code once the countdown shows. */
    private String code(Activity screen, String phone) {
        click(screen, "tv_verification_code_timer");
        // Waiting for the timer to show 60 keeps lastCode from being read before the code request
        // has reached the server.
        await(() -> "60".equals(text(screen, "tv_verification_code_timer")));
        return server.lastCode(phone);
    }

    private String string(String name) {
        // Looks the text up by resource name, so assertions compare against the app's own wording
        // instead of a copy.
        return game.getString(CommonUtils.getResourceByString(game, name));
    }

    /**
     * Logs in straight at the server endpoint, without the screens; callers search the raw JSON
     * answer for simba_1 or for an error code.
     */
    private String login(String phone, String password) throws Exception {
        return post(host + "/simba-sdk/api/v1/login", new JSONObject().put("source", "Simba")
                .put("platformId", phone).put("password", password).put("appId", "demo-client").toString());
    }

    @Test
    public void guestBindsAPhoneAndIsLoggedInWithIt() throws Exception {
        // After guestLogin the log holds one entry, so the bind's report is the second.
        Calls calls = guestLogin(new Calls());
        loginService().bindGuestUser(game, calls);
        BindGuestActivity bind = next(BindGuestActivity.class);
        click(bind, "phone_bind");
        GuestPhoneRegisterActivity register = next(GuestPhoneRegisterActivity.class);
        type(register, "guest_uet_phone_account", "13812345678");
        click(register, "guest_tv_verification_code_timer");
        // Advancing the main looper by 3 s moves the countdown one step per second, from 60 to 57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57", text(register, "guest_tv_verification_code_timer"));
        type(register, "guest_uet_phone_password", server.lastCode("13812345678"));
        type(register, "guest_uet_phone_password_ensure", "secret123");
        click(register, "guest_agreement_checkbox");
        click(register, "guest_btn_phone_register");
        await(() -> calls.log.size() == 2);
        assertEquals("success 0 1", calls.last());
        assertEquals("Simba", calls.user.getLoginSource());
        assertFalse(loginService().isTouristMode());
        // A successful bind finishes both the phone screen and the bind chooser beneath it.
        assertTrue(register.isFinishing() && bind.isFinishing());
        // The server now accepts the bound phone with the password set in this bind.
        assertTrue(login("13812345678", "secret123").contains("simba_1"));
    }

    @Test
    public void phoneBindRefusalsShowTheirTextsAndExpiredTokensAreRefreshed() {
        // This phone is registered up front, so binding the guest to it is refused as already
        // used.
        account("13912345678", "secret456");
        Calls calls = guestLogin(new Calls());
        GuestPhoneRegisterActivity register = phoneBind(calls);
        submit(register, "13912345678", "000000");
        assertEquals("手机号已被使用", toast());
        submit(register, "13812345678", "000000");
        assertEquals("验证码错误或失效", toast());
        // Moves the server clock on by 2 h and 1 ms (7,200,001 ms), so the same submit now meets
        // the token refusal instead of the code one.
        server.advance(2 * 3600 * 1000 + 1);
        submit(register, "13812345678", "000000");
        assertEquals("登录已过期，已刷新登录状态，请再试一次", toast());
        // A token the server does not know gives a second refusal text; the submit after it is
        // refused only for the code, which shows a working token again.
        loginService().getLoginState().setSdkAccessToken("unknown");
        submit(register, "13812345678", "000000");
        assertEquals("登录信息已失效，已刷新登录状态，请再试一次", toast());
        submit(register, "13812345678", "000000");
        assertEquals("验证码错误或失效", toast());
        // None of these refusals reaches the callback: the log still holds only the guest login.
        assertEquals(1, calls.log.size());

        LoginActivity login = openLogin(calls); // a phone account is no guest to bind
        type(login, "login_name", "13912345678");
        type(login, "login_password", "secret456");
        click(login, "login");
        // The second entry is the phone account's login; only then is the bind tried from a
        // non-guest session.
        await(() -> calls.log.size() == 2);
        submit(phoneBind(calls), "13812345678", "000000");
        assertEquals("当前账号不是本设备的游客账号，无法绑定", toast());
    }

    @Test
    public void qqBindTurnsTheGuestIntoTheQQUser() {
        Calls calls = guestLogin(new Calls());
        loginService().bindGuestUser(game, calls);
        // The QQ path needs no further input in this test; the bind reports straight to the
        // callback.
        click(next(BindGuestActivity.class), "qq_bind");
        await(() -> calls.log.size() == 2);
        assertEquals("success 0 1", calls.last());
        assertEquals("QQ", calls.user.getLoginSource());
        assertTrue(loginService().isThirdPartLogin());
    }

    @Test
    public void qqBindOfAnAlreadyRegisteredQQUserIsRefused() {
        Calls calls = new Calls();
        // Logging in with QQ first registers the QQ user on the server, so binding the guest to it
        // later clashes.
        click(openLogin(calls), "btn_qq_login");
        await(calls::any);
        guestLogin(calls);
        loginService().bindGuestUser(game, calls);
        BindGuestActivity bind = next(BindGuestActivity.class);
        click(bind, "qq_bind");
        // The refusal arrives only as a toast: the callback keeps its two logins, and the loading
        // dialog has closed.
        await(() -> "该第三方账户已经注册过游戏，无法使用该账户绑定。".equals(toast()));
        assertEquals(2, calls.log.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bindRowsFollowTheMetaDataAndWeChatNeedsItsApp() {
        // The metadata is changed before init(true), so the re-initialised SDK sees qq_login
        // switched off.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putBoolean("qq_login", false);
        init(true);
        loginService().bindGuestUser(game, new Calls());
        BindGuestActivity bind = next(BindGuestActivity.class);
        // With QQ off, the QQ row's layout weight drops to 0, so it takes no share of the row.
        assertEquals(2f, ((LinearLayout) view(bind, "all_bind_layout")).getWeightSum(), 0);
        assertEquals(0f, ((LinearLayout.LayoutParams) view(bind, "qq_bind_layout").getLayoutParams()).weight, 0);
        assertEquals(1f, ((LinearLayout.LayoutParams) view(bind, "wechat_bind_layout").getLayoutParams()).weight, 0);

        // Before a package named com.tencent.mm is installed, the WeChat button only toasts; once
        // it is installed, the button sends an auth request with scope snsapi_userinfo.
        click(bind, "wechat_bind");
        assertEquals(string("bradaria_prompt_no_wechat_app"), toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        click(bind, "wechat_bind");
        StandInWXAPI api = (StandInWXAPI) SDKServicesManager.getInstance().initService().getWeChatApi();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) api.getSentRequests().get(0)).scope);
        // The WeChat bind leaves isBindGuest set on the init service by the time the request has
        // gone out.
        assertTrue(SDKServicesManager.getInstance().initService().isBindGuest());
    }

    @Test
    public void closeAndConfirmCancelTheBindAndTheGuestDialogAsksToExit() {
        Calls calls = new Calls();
        loginService().bindGuestUser(game, calls);
        BindGuestActivity bind = next(BindGuestActivity.class);
        // Close and confirm each end the bind screen and report cancel, which gives the two
        // entries checked below.
        click(bind, "close");
        assertTrue(bind.isFinishing());
        loginService().bindGuestUser(game, calls);
        bind = next(BindGuestActivity.class);
        click(bind, "confirm");
        assertTrue(bind.isFinishing());
        assertEquals(java.util.Arrays.asList("cancel", "cancel"), calls.log);

        GuestMessageDialog dialog = GuestMessageDialog.InitDialog(game, "时间到", true);
        dialog.show();
        // The guest dialog's go-bind button starts BindGuestActivity with the isExit extra set to
        // true, which nextIntent reads back.
        dialog.findViewById(CommonUtils.getResourceById(game, "guest_go_bind")).performClick();
        Intent intent = nextIntent();
        assertEquals(BindGuestActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isExit", false));
    }

    /** 13812345678 logs in through the login screen; the game opens the change-phone screen. */
    private ModifyBindActivity loggedInModifyBind() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        type(login, "login_name", "13812345678");
        type(login, "login_password", "secret123");
        click(login, "login");
        await(calls::any);
        // ModifyBindActivity is started from the game context after login, as a game would start
        // it.
        game.startActivity(new Intent(game, ModifyBindActivity.class));
        return next(ModifyBindActivity.class);
    }

    @Test
    public void modifyBindMovesTheAccountToTheNewPhone() throws Exception {
        account("13812345678", "secret123");
        ModifyBindActivity old = loggedInModifyBind();
        // The old phone is shown masked: the middle digits 1234 of 13812345678 become ****.
        assertEquals("138****5678", text(old, "oldphone"));
        String code = code(old, "13812345678");
        // Three seconds on the main looper move the countdown from 60 to 57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57", text(old, "tv_verification_code_timer"));
        type(old, "uet_phone_password", code);
        click(old, "btn_next_step");
        ModifyBindEnsureActivity ensure = next(ModifyBindEnsureActivity.class);
        type(ensure, "uet_phone_account", "13912345678");
        // The ensure screen asks for its own code, sent to the new phone.
        type(ensure, "uet_phone_password", code(ensure, "13912345678"));
        click(ensure, "btn_modify_ensure");
        assertEquals("换绑成功", toast());
        assertTrue(old.isFinishing() && ensure.isFinishing());
        // After the rebind, the new phone logs in as simba_1 and the old phone gets 10002, the
        // answer the wrong-password login test also gets.
        assertTrue(login("13912345678", "secret123").contains("simba_1"));
        assertTrue(login("13812345678", "secret123").contains("10002"));
    }

    @Test
    public void modifyBindChecksItsInputAndTheServersAnswers() {
        account("13812345678", "secret123");
        // A second account exists, so rebinding to its phone can be refused as taken.
        account("13712345678", "secret123");
        ModifyBindActivity old = loggedInModifyBind();
        click(old, "btn_next_step");
        assertEquals(string("bradaria_prompt_verifycode_null"), toast());
        type(old, "uet_phone_password", "000000");
        click(old, "btn_next_step");
        // A code typed before any code was requested is refused on the screen.
        assertEquals("请先获取验证码", toast());
        String code = code(old, "13812345678");
        // The field still holds 000000 rather than the requested code, so the server's check
        // fails.
        click(old, "btn_next_step");
        assertEquals("校验失败：验证码错误或失效，请重新获取", toast());
        type(old, "uet_phone_password", code);
        click(old, "btn_next_step");

        ModifyBindEnsureActivity ensure = next(ModifyBindEnsureActivity.class);
        // Each row holds a phone, a code and the name of the expected prompt string; 1391234567
        // has ten digits, one short of the other phones.
        String[][] cases = {
                {"", "1", "bradaria_prompt_phone_null"},
                {"1391234567", "1", "bradaria_prompt_phone_illegal"},
                {"13912345678", "", "bradaria_prompt_verifycode_null"},
        };
        for (String[] c : cases) {
            type(ensure, "uet_phone_account", c[0]);
            type(ensure, "uet_phone_password", c[1]);
            click(ensure, "btn_modify_ensure");
            assertEquals(c[0], string(c[2]), toast());
        }
        type(ensure, "uet_phone_account", "13712345678");
        // A valid code for the other account's phone passes the code check, but the server refuses
        // the phone as used.
        type(ensure, "uet_phone_password", code(ensure, "13712345678"));
        click(ensure, "btn_modify_ensure");
        assertEquals("校验失败：手机号已被使用", toast());
        // The code was sent to 13712345678, so entering another phone with the same code is
        // refused on the screen and the screen stays open.
        type(ensure, "uet_phone_account", "13912345678");
        click(ensure, "btn_modify_ensure");
        assertEquals("手机号与获取验证码的手机号不一致", toast());
        assertFalse(ensure.isFinishing());
    }
}

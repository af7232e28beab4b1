/*
 * Exercises LoginActivity and the screens it leads to: account login, input checks, wrong
 * passwords, saved accounts, auto-login after a restart, phone registration, password reset,
 * tourist, QQ and WeChat login, account switching and token refresh. Each test drives LoginService
 * from the game context, takes the screen it opened, and types into and clicks views by resource
 * name. It then reads the Calls record, the toasts, the saved users in PasswordUtils and at times
 * the server's state. openLogin and switchLogin differ only in whether loginWithUI or
 * switchAccount opens the screen, and both tick the privacy checkbox.
 */
package com.bradaria.sdkplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.open.info.User;
import com.bradaria.sdkplay.utils.PasswordUtils;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.bradaria.test.Calls;
import com.bradaria.test.SdkTestBase;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginJobsTest extends SdkTestBase {

    private LoginService loginService() {
        return SDKServicesManager.getInstance().loginService();
    }

    private LoginActivity openLogin(Calls calls) {
        loginService().loginWithUI(game, calls);
        LoginActivity login = next(LoginActivity.class);
        click(login, "privacy_policy_agreement_checkbox");
        return login;
    }

    private LoginActivity switchLogin(Calls calls) {
        loginService().switchAccount(game, calls);
        LoginActivity login = next(LoginActivity.class);
        click(login, "privacy_policy_agreement_checkbox");
        return login;
    }

    /**
     * Types the name and password and taps login; the caller decides whether to wait for a report.
     */
    private void login(LoginActivity login, String name, String password) {
        type(login, "login_name", name);
        type(login, "login_password", password);
        click(login, "login");
    }

    @Test
    public void accountLoginFromTheLoginScreen() {
        account("13812345678", "secret123");
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        login(login, "13812345678", "secret123");
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        // The callback's user carries the server's subject for the account that logged in.
        assertEquals("simba_1", calls.user.getSubject());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginScreenChecksItsInputBeforeAsking() {
        Calls calls = new Calls();
        loginService().loginWithUI(game, calls);
        LoginActivity login = next(LoginActivity.class);
        // With the privacy checkbox unticked, the screen only toasts and asks the server nothing.
        login(login, "13812345678", "secret123");
        assertEquals("请先阅读并同意《用户隐私协议》", toast());
        click(login, "privacy_policy_agreement_checkbox");
        // The rows are name, password and expected toast: an empty name, an empty password, the
        // all-digit eight-character name 12345678, the five-character name abc12, and the
        // six-character password secret; the last two compare against the app's own strings.
        String[][] cases = {
                {"", "secret123", "用户名不能为空"},
                {"13812345678", "", "密码不能为空"},
                {"12345678", "secret123", "请输入包含字母的用户名或者手机号"},
                {"abc12", "secret123", login.getString(CommonUtils.getResourceByString(login, "bradaria_prompt_name_error"))},
                {"13812345678", "secret", login.getString(CommonUtils.getResourceByString(login, "bradaria_prompt_password_error"))},
        };
        for (String[] c : cases) {
            login(login, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        // No refused input reaches the callback.
        assertFalse(calls.any());
    }

    @Test
    public void wrongPasswordIsReportedAndTheLoginScreenComesBack() {
        account("13812345678", "secret123");
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        login(login, "13812345678", "wrong-pass");
        await(calls::any);
        // A wrong password is reported as a failure with the server's code 10002, and the login
        // screen is started again, which next then finds.
        assertEquals("fail 10002", calls.last());
        assertEquals("账号密码不匹配", toast());
        next(LoginActivity.class);
    }

    @Test
    public void savedAccountsAreListedPickedAndDeleted() {
        account("13812345678", "secret123");
        account("13912345678", "secret456");
        Calls calls = new Calls();
        login(openLogin(calls), "13812345678", "secret123");
        await(calls::any);
        LoginActivity login = switchLogin(calls);
        login(login, "13912345678", "secret456");
        await(() -> calls.log.size() == 2);
        // Each login saves its user, and the later login is stored second.
        List<User> saved = PasswordUtils.queryUsers();
        assertEquals(2, saved.size());
        assertEquals("13912345678", saved.get(1).getUserName());

        login = switchLogin(calls);
        // The picker lists the latest login at position 0, although queryUsers has it second.
        click(login, "iv_account_checkout");
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(CommonUtils.getResourceById(login, "lv_account_select"));
        // populateItems makes the shadowed ListView build its rows, so getChildAt can reach them.
        shadowOf(list).populateItems();
        assertEquals("13912345678", ((User) list.getItemAtPosition(0)).getUserName());
        assertEquals("13912345678", ((TextView) list.getChildAt(0).findViewById(
                CommonUtils.getResourceById(login, "tv_account_name"))).getText().toString());
        // Deleting a row removes that user from the saved store, leaving one.
        click(list.getChildAt(0).findViewById(CommonUtils.getResourceById(login, "iv_account_delete")));
        assertEquals(1, PasswordUtils.queryUsers().size());
        shadowOf(list).populateItems();
        // The remaining row is rebuilt and tapped; picking it logs that account in, which gives
        // the third report.
        shadowOf(list).performItemClick(0);
        await(() -> calls.log.size() == 3);
        assertEquals("success 0 1", calls.last());
    }

    @Test
    public void closeAndBackCancel() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "close");
        assertEquals("cancel", calls.last());
        login = openLogin(calls);
        // The back key cancels like close does, which gives the second cancel entry.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, calls.log.size());
        assertTrue(login.isFinishing());
    }

    /** A player logged in on an earlier run of the game; the game starts again. */
    private void loginThenRestart() {
        account("13812345678", "secret123");
        Calls first = new Calls();
        login(openLogin(first), "13812345678", "secret123");
        await(first::any);
        init(true);
    }

    @Test
    public void savedAccountLogsInAutomaticallyAfterTwoSeconds() {
        loginThenRestart();
        Calls calls = new Calls();
        // A saved login shows the loading overlay with the switch hint instead of the login
        // screen.
        loginService().loginWithUI(game, calls);
        assertEquals("点击切换", ((TextView) LoadingDialog.getView().findViewById(
                CommonUtils.getResourceById(game, "loading_hint_text"))).getText().toString());
        long start = System.currentTimeMillis();
        await(calls::any);
        // The report comes after the delay; 1500 ms gives the two-second wait some slack for timer
        // timing.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertEquals("success 0 1", calls.last());
        // No screen is started, so the automatic login needs no input.
        assertNull(nextIntent());
    }

    @Test
    public void tappingTheAutoLoginOverlayOffersToSwitch() throws Exception {
        loginThenRestart();
        Calls calls = new Calls();
        loginService().loginWithUI(game, calls);
        LoadingDialog.getView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13812345678", ((TextView) dialog.findViewById(
                CommonUtils.getResourceById(game, "tv_login_switch_username"))).getText().toString());
        // Sleeping 2.3 s and idling the looper runs everything due by then; the empty callback
        // shows the tap stopped the automatic login.
        Thread.sleep(2300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(calls.any());
        // The switch button in that dialog opens the full login screen.
        dialog.findViewById(CommonUtils.getResourceById(game, "tv_login_switch_btn")).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void phoneRegisterSendsACodeAndLogsTheNewAccountIn() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "phone_register");
        PhoneRegisterActivity register = next(PhoneRegisterActivity.class);
        type(register, "uet_phone_account", "13812345678");
        click(register, "tv_verification_code_timer");
        // The countdown starts at 60 on the tap, and five seconds on the looper bring it to 55.
        assertEquals("60", ((TextView) view(register, "tv_verification_code_timer")).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("55", ((TextView) view(register, "tv_verification_code_timer")).getText().toString());
        type(register, "uet_phone_password", server.lastCode("13812345678"));
        type(register, "uet_phone_password_ensure", "secret123");
        click(register, "agreement_checkbox");
        click(register, "btn_phone_register");
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusalsReportTheirTexts() {
        // The same 000000 code is sent twice: first the phone is refused as taken (10001), then
        // with a free phone the code is refused (10003).
        account("13812345678", "secret123");
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "phone_register");
        PhoneRegisterActivity register = next(PhoneRegisterActivity.class);
        click(register, "agreement_checkbox");
        type(register, "uet_phone_account", "13812345678");
        type(register, "uet_phone_password", "000000");
        type(register, "uet_phone_password_ensure", "secret123");
        click(register, "btn_phone_register");
        await(calls::any);
        assertEquals("fail 10001", calls.last());
        assertEquals("手机号已被使用", toast());
        type(register, "uet_phone_account", "13912345678");
        click(register, "btn_phone_register");
        await(() -> calls.log.size() == 2);
        assertEquals("fail 10003", calls.last());
        assertEquals("验证码错误或失效", toast());
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() {
        account("13812345678", "secret123");
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "forgetPassword");
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, "uet_phone_account", "13812345678");
        click(reset, "tv_verification_code_timer");
        type(reset, "uet_phone_password", server.lastCode("13812345678"));
        // The _ensure field carries the new password; a successful reset logs the account in
        // straight away.
        type(reset, "uet_phone_password_ensure", "newsecret1");
        click(reset, "btn_phone_reset");
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        login = switchLogin(calls);
        login(login, "13812345678", "secret123");
        await(() -> calls.log.size() == 2);
        // After the reset, the old password is refused with 10002.
        assertEquals("fail 10002", calls.last());
    }

    @Test
    public void touristLoginRegistersTheDevicesGuestOnceAndReusesIt() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "tourist_login");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(CommonUtils.getResourceById(login, "messageClose")).performClick();
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        assertTrue(loginService().isTouristMode());
        // The first tourist login creates a saved user whose name starts with guest.
        assertTrue(PasswordUtils.queryUsers().get(0).getUserName().startsWith("guest"));

        login = switchLogin(calls);
        click(login, "tourist_login");
        ShadowDialog.getLatestDialog().findViewById(CommonUtils.getResourceById(login, "messageClose")).performClick();
        await(() -> calls.log.size() == 2);
        assertEquals("success 0 1", calls.last());
        // The second tourist login reuses that guest, so the saved list stays at one user.
        assertEquals(1, PasswordUtils.queryUsers().size());
    }

    @Test
    public void qqLoginEndsWithTheServersQQUser() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "btn_qq_login");
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        assertEquals("QQ", calls.user.getLoginSource());

        init(true); // the next start refreshes the saved third-party login
        Calls again = new Calls();
        loginService().loginWithUI(game, again);
        await(again::any);
        assertEquals("success 0 1", again.last());
        // A different refresh token on the second run shows that the saved QQ login was refreshed,
        // not replayed.
        assertFalse(again.user.getSdkRefreshToken().equals(calls.user.getSdkRefreshToken()));
    }

    @Test
    public void wechatLoginNeedsTheAppThenSendsTheAuthRequest() {
        Calls calls = new Calls();
        LoginActivity login = openLogin(calls);
        click(login, "btn_wechat_login");
        // Without a package named com.tencent.mm, the WeChat button only toasts.
        assertEquals(login.getString(CommonUtils.getResourceByString(login, "bradaria_prompt_no_wechat_app")), toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        click(login, "btn_wechat_login");
        StandInWXAPI api = (StandInWXAPI) SDKServicesManager.getInstance().initService().getWeChatApi();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) api.getSentRequests().get(0)).scope);
        // Once the request is sent, the loading overlay shows the WeChat login hint while the
        // answer is awaited.
        assertEquals(login.getString(CommonUtils.getResourceByString(login, "bradaria_hint_wechat_login")),
                ((TextView) LoadingDialog.getView().findViewById(CommonUtils.getResourceById(login, "loading_hint_text"))).getText().toString());
    }

    @Test
    public void switchAccountReportsTheNewLoginToTheNewCallback() {
        account("13812345678", "secret123");
        Calls old = new Calls();
        Calls calls = new Calls();
        loginService().loginWithUI(game, old);
        next(LoginActivity.class);
        // The first login screen is left open, and switchAccount opens a second one with its own
        // callback.
        loginService().switchAccount(game, calls);
        LoginActivity login = next(LoginActivity.class);
        click(login, "privacy_policy_agreement_checkbox");
        login(login, "13812345678", "secret123");
        await(calls::any);
        assertEquals("success 0 1", calls.last());
        // The old Calls stays empty, so the report goes only to the callback given last.
        assertFalse(old.any());
    }

    @Test
    public void tokenRefreshGivesNewTokensOrFails() {
        account("13812345678", "secret123");
        Calls calls = new Calls();
        login(openLogin(calls), "13812345678", "secret123");
        await(calls::any);
        loginService().getNewToken(calls.user.getSdkRefreshToken(), calls);
        // The first refresh answers new tokens for simba_1, with a refresh token different from
        // the old one.
        assertEquals("token simba_1", calls.last());
        assertFalse(calls.token.getNewRefreshToken().equals(calls.user.getSdkRefreshToken()));
        loginService().getNewToken(calls.user.getSdkRefreshToken(), calls);
        // Repeating with the now-used refresh token fails with 401, so each refresh token works
        // only once.
        assertEquals("fail 401", calls.last());
    }
}

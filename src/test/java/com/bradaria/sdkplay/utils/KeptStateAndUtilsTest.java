/*
 * Exercises the SDK's kept state and small helpers against the game context from the base class: a
 * UI login whose state must survive a re-init without secrets in preferences, the saved-account
 * list with its SD card copy, preference flags, two parallel string helper classes run through one
 * shared checker, date, name and click-throttle checks, error-code toasts, and gzip round trips.
 * Each test writes through the real code and reads back through its public getters, so the
 * write-then-read order inside a test matters.
 */
package com.bradaria.sdkplay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.services.LocalStorageService;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.newsdkplay.services.LoginServiceState;
import com.bradaria.newsdkplay.services.UserResult;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.sdkplay.activity.LoginActivity;
import com.bradaria.sdkplay.open.info.User;
import com.bradaria.test.Calls;
import com.bradaria.test.SdkTestBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class KeptStateAndUtilsTest extends SdkTestBase {

    @Test
    public void aNewInitReadsBackTheLastLogin() {
        account("13812345678", "secret123");
        Calls calls = new Calls();
        // The login screen is started by loginWithUI and picked up with next, and the privacy
        // checkbox is ticked before the login click.
        SDKServicesManager.getInstance().loginService().loginWithUI(game, calls);
        LoginActivity login = next(LoginActivity.class);
        click(login, "privacy_policy_agreement_checkbox");
        type(login, "login_name", "13812345678");
        type(login, "login_password", "secret123");
        click(login, "login");
        // Waits until any callback has been recorded, so the login has finished before the SDK is
        // rebuilt.
        await(calls::any);

        // After init(true) the service reports not logged in, yet its state still holds what was
        // read back from storage.
        init(true);
        LoginService loginService = SDKServicesManager.getInstance().loginService();
        assertFalse(loginService.isLogined());
        LoginServiceState s = loginService.getLoginState();
        assertEquals("13812345678", s.getUserName());
        // The stored state must rebuild exactly the UserResult that the login callback received,
        // field by field.
        assertEquals(calls.user, new UserResult(s.getUserId(), s.getSubject(), s.getLoginSource(),
                s.getSdkAccessToken(), s.getSdkRefreshToken(), s.getSdkServiceTokens()));
        assertEquals("Simba", s.getLoginSource());
        assertFalse(s.isThirdPartLogin());
        SharedPreferences prefs = game.getSharedPreferences(game.getPackageName(), 0);
        String saved = prefs.getString("loginServiceState", "");
        // The raw preference string must contain neither the password nor either token in plain
        // form.
        assertFalse(saved.contains("secret123") || saved.contains(s.getSdkAccessToken()) || saved.contains(s.getSdkRefreshToken()));
        prefs.edit().putString("loginServiceState", "{\"userName\":\"13900000000\"}").commit(); // kept before encryption
        // A plain JSON value under the same key is still read back, so the loader accepts data
        // that was never encrypted.
        assertEquals("13900000000", new LocalStorageService(game).getLoginServiceState().getUserName());
        // Saving a login state under the payState key must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new LocalStorageService(game)
                .saveStateMap(Collections.singletonMap("payState", s)));
    }

    @Test
    public void savedAccountsKeepOneEntryPerNameNewestLast() {
        // External storage is mounted so the SD card copy can be written and later read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PasswordUtils.setPermission(true); // a copy is kept on the SD card
        PasswordUtils.addOneUser("alice", "pass1");
        PasswordUtils.addOneUser("bob", "pass2");
        // Adding a name again replaces its entry and moves it to the end, so the expected order is
        // the other user, then the re-added one with its newer password.
        PasswordUtils.addOneUser("alice", "pass3");
        init(true);
        // The config property that lists users must not hold the passwords in plain text.
        assertFalse(ConfigUtils.getConfig().getPropertyAsString("bradaria_users", "").contains("pass"));
        ConfigUtils.getConfig().setProperty("bradaria_users", ""); // lost: read back from the SD card
        List<String> saved = new ArrayList<>();
        for (User user : PasswordUtils.queryUsers()) {
            saved.add(user.getUserName() + ":" + user.getPas());
        }
        assertEquals(Arrays.asList("bob:pass2", "alice:pass3"), saved);

        User empty = new User();
        empty.setUserName("carol");
        empty.setPas("");
        // An entry with an empty password is dropped on save, so the count stays at two.
        List<User> users = PasswordUtils.queryUsers();
        users.add(empty);
        PasswordUtils.saveUsers(users);
        assertEquals(2, PasswordUtils.queryUsers().size());
    }

    @Test
    public void phoneNumberAndFlagsAreKept() {
        PreferencesStorageUtil.setPhoneNumber(game, "13812345678");
        PreferencesStorageUtil.setFirstLoginDate(game, "2024-05-01");
        PreferencesStorageUtil.setIsFirstPay(game, true);
        PreferencesStorageUtil.setIsTouristLogined(game, true);
        assertEquals("13812345678", PreferencesStorageUtil.getPhoneNumber(game));
        assertEquals("2024-05-01", PreferencesStorageUtil.getFirstLoginDate(game));
        assertTrue(PreferencesStorageUtil.getIsFirstPay(game) && PreferencesStorageUtil.getIsTouristLogined(game));
        // With a null context nothing is written and reads return the defaults: an empty string
        // for the phone, false for both flags.
        PreferencesStorageUtil.setPhoneNumber(null, "13900000000");
        assertEquals("13812345678", PreferencesStorageUtil.getPhoneNumber(game));
        assertEquals("", PreferencesStorageUtil.getPhoneNumber(null));
        assertFalse(PreferencesStorageUtil.getIsFirstPay(null) || PreferencesStorageUtil.getIsTouristLogined(null));
    }

    /**
     * Runs one set of expectations against either helper class passed as method references, so
     * both must agree: the text null counts as empty but a single space does not; replaceSpace
     * strips a leading or trailing +86, spaces, dashes, bars and newlines, and turns null into an
     * empty string; amounts convert between fen and yuan with rounding half up, so 0.125 yuan
     * gives 12.5 fen and then 13, and unparsable input gives 0.00.
     */
    private void checkStringUtils(Predicate<String> isNullOrEmpty, UnaryOperator<String> replaceSpace,
                                  UnaryOperator<String> toYuan, UnaryOperator<String> toFen) {
        assertTrue(isNullOrEmpty.test(null) && isNullOrEmpty.test("") && isNullOrEmpty.test("null"));
        assertFalse(isNullOrEmpty.test(" "));
        assertEquals("13800000000", replaceSpace.apply("+86 138-0000-0000"));
        assertEquals("13800000000", replaceSpace.apply("138 0000|0000\n"));
        assertEquals("13800000000", replaceSpace.apply(" +86 138 0000 0000"));
        assertEquals("13800000000", replaceSpace.apply("13800000000+86"));
        assertEquals("", replaceSpace.apply(null));
        assertEquals("12.34", toYuan.apply("1234"));
        assertEquals("29", toFen.apply("0.29"));
        assertEquals("13", toFen.apply("0.125"));
        assertEquals("0.00", toYuan.apply("12元"));
        assertEquals("0.00", toFen.apply("abc"));
    }

    @Test
    public void bothStringUtils() {
        checkStringUtils(StringUtils::isNullOrEmpty, StringUtils::replaceSpace,
                StringUtils::convertToYuan, StringUtils::convertToFen);
        checkStringUtils(com.bradaria.antiaddiction.utils.StringUtils::isNullOrEmpty,
                com.bradaria.antiaddiction.utils.StringUtils::replaceSpace,
                com.bradaria.antiaddiction.utils.StringUtils::convertToYuan,
                com.bradaria.antiaddiction.utils.StringUtils::convertToFen);
    }

    @Test
    public void commonUtilsChecks() throws Exception {
        // MD5 returns the lowercase 32-character hex digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CommonUtils.MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.MD5("abc"));
        assertTrue(CommonUtils.isChineseText("张三"));
        // Chinese text must be only Chinese characters; an inner space, a Latin letter or null
        // fails.
        assertFalse(CommonUtils.isChineseText("张 三") || CommonUtils.isChineseText("张a") || CommonUtils.isChineseText(null));
        // A user name must contain a non-digit: eleven digits alone or an empty string fail.
        assertTrue(CommonUtils.isUserName("13812345678a"));
        assertFalse(CommonUtils.isUserName("13812345678") || CommonUtils.isUserName(""));
        // isDateOneBigger compares by day and is strict, so the next day beats the previous
        // evening while the same day with a time part does not beat that day.
        assertTrue(CommonUtils.isDateOneBigger("2024-05-02", "2024-05-01 23:59"));
        assertFalse(CommonUtils.isDateOneBigger("2024-05-01 23:59", "2024-05-01"));
        assertFalse(CommonUtils.isDateOneBigger("2024-04-30", "2024-05-01"));
        // isDate2Bigger is true when the second date is the same day or later.
        assertTrue(CommonUtils.isDate2Bigger("2024-05-01", "2024-05-01") && CommonUtils.isDate2Bigger("2024-04-30", "2024-05-01"));
        assertFalse(CommonUtils.isDate2Bigger("2024-05-02", "2024-05-01"));
        // An empty string or a slash-separated date makes both checks return false.
        assertFalse(CommonUtils.isDateOneBigger("", "2024-05-01") || CommonUtils.isDate2Bigger("2024/05/01", "2024-05-01"));
        assertFalse(CommonUtils.appIsForeground(game)); // no task listed
        // Each gap is measured from the previous call: t, t+250, t+550 give false, true, true.
        Thread.sleep(510);
        assertFalse(CommonUtils.isFastClick());
        Thread.sleep(250);
        assertTrue(CommonUtils.isFastClick());
        Thread.sleep(300);
        assertTrue(CommonUtils.isFastClick());
        // A 510 ms gap after the previous call is no longer fast.
        Thread.sleep(510);
        assertFalse(CommonUtils.isFastClick());
    }

    @Test
    public void errorCodesAreShownAsTexts() {
        // Error codes map to fixed Chinese messages shown as a toast; a null context still shows
        // one, and an unknown or null code falls back to the unknown-error text.
        UiUtil.showToUser(game, "100034");
        assertEquals("用户名或密码错误", toast());
        UiUtil.showToUser(game, "200018");
        assertEquals("请勿频繁发送验证码", toast());
        UiUtil.showToUser(null, "110011");
        assertEquals("用户未认证", toast());
        UiUtil.showToUser(game, "999");
        assertEquals("未知错误", toast());
        UiUtil.showToUser(game, null);
        assertEquals("未知错误", toast());
    }

    @Test
    public void gzipRoundTripAndItsSampleMain() {
        String json = "{\"name\":\"张三\",\"age\":24}";
        // The packed string differs from the input and uncompress restores it exactly, Chinese
        // characters included.
        String packed = GzipUtils.compress(json);
        assertNotEquals(json, packed);
        assertEquals(json, GzipUtils.uncompress(packed));
        // Empty input packs to an empty string, and text that is not gzip data unpacks to null.
        assertEquals("", GzipUtils.compress(""));
        assertNull(GzipUtils.uncompress("not gzip"));

        // The sample main prints to standard output, so output is captured in a buffer and
        // System.out is restored in finally for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GzipUtilsTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Only checks that something was printed, not what.
        assertTrue(printed.size() > 0);
    }
}

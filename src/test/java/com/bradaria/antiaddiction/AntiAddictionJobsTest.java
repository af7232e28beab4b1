/*
 * Tests the SDK's anti-addiction jobs under Robolectric against the test server from SdkTestBase.
 * They cover the service's real-name check and holiday check, and the play-time limits that the
 * two timers apply to tourists and minors. The timers keep their remaining milliseconds and the
 * counted day in the game's preferences under the three keys below, which are reset before each
 * test. Time moves in three ways: by idling the main looper, by setting or advancing the server
 * clock, and by shifting the default time zone so the device's wall clock reads a chosen time. The
 * shown helper reads the on-screen dialog back as text.
 */
package com.bradaria.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.bradaria.antiaddiction.open.IceAntiAddictionMiniTimer;
import com.bradaria.antiaddiction.open.IceAntiAddictionTimer;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.antiaddiction.view.GuestMessageDialog;
import com.bradaria.antiaddiction.view.MessageDialog;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.AntiAddictionService;
import com.bradaria.sdkplay.activity.BindGuestActivity;
import com.bradaria.sdkplay.net.OkHttpUtils;
import com.bradaria.sdkplay.utils.PreferencesStorageUtil;
import com.bradaria.sdkplay.view.AntiAddictionTipsDialog;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.bradaria.standin.SdkStandInServer;
import com.bradaria.test.Calls;
import com.bradaria.test.SdkTestBase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

public class AntiAddictionJobsTest extends SdkTestBase {
    /**
     * Preference keys the timers use. The two timer keys hold remaining milliseconds, and the
     * tests see -1 once an allowance is used up.
     */
    private static final String TOURIST = "com.bradaria.antiaddiction.tourist.online.timer.mills";
    private static final String UNDER_AGE = "com.bradaria.antiaddiction.under.age.online.timer.mills";
    /**
     * Holds the day the timers last counted; it is emptied so a starting timer does not treat a
     * stored allowance as today's.
     */
    private static final String DATE = "com.bradaria.antiaddiction.online.timer.date";
    /**
     * Captured when JUnit creates the instance for each test, before deviceTime can change it, so
     * restore can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void clearTimers() {
        PreferencesStorageUtil.setLongPref(game, TOURIST, 0);
        PreferencesStorageUtil.setLongPref(game, UNDER_AGE, 0);
        PreferencesStorageUtil.setStringPref(game, DATE, "");
    }

    @After
    public void restore() {
        // deviceTime changes the JVM-wide default zone, which would otherwise leak into later
        // tests.
        TimeZone.setDefault(zone);
        // Tourist mode is switched on in aTouristPassesUncheckedAndGetsOneHour and has to be reset
        // for the next test.
        SDKServicesManager.getInstance().loginService().setTouristMode(false);
    }

    private AntiAddictionService service() {
        return SDKServicesManager.getInstance().antiAddictionService();
    }

    /** The server's real-name record for a player of the given age. */
    private void realName(String userId, int age) throws Exception {
        // Birth date exactly age years before today as yyyyMMdd, e.g. 30 years before 2024-03-04
        // gives 19940304. Placed between a 6-digit prefix and a 4-digit suffix, it makes an
        // 18-digit ID number whose age the server can read.
        String birth = LocalDate.now().minusYears(age).format(DateTimeFormatter.BASIC_ISO_DATE);
        post(host + "/maple/notoken/realname/auth", new JSONObject().put("game_id", "demo-client").put("game_secret", "demo-secret")
                .put("user_id", userId).put("real_name", "张三").put("id_number", "110101" + birth + "1234").toString());
    }

    /** The dialog on screen, its text and whether closing it ends the game. */
    private String shown() throws Exception {
        // Returns null when no dialog exists or the latest one is closed. Otherwise it returns the
        // dialog text, prefixed with "exit " when its mExit field is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A GuestMessageDialog keeps its text under a different view id from the other dialogs.
        String id = dialog instanceof GuestMessageDialog ? "guest_tv_aa_msg" : "tv_aa_msg";
        // getDeclaredField looks only at the dialog's own class, so any dialog read here must
        // declare mExit itself, or NoSuchFieldException fails the test.
        Field exit = dialog.getClass().getDeclaredField("mExit");
        exit.setAccessible(true);
        return (exit.getBoolean(dialog) ? "exit " : "") + ((TextView) dialog.findViewById(CommonUtils.getResourceById(game, id))).getText();
    }

    private long stored(String key) {
        return PreferencesStorageUtil.getLongPref(game, key);
    }

    private void idle(Duration time) {
        // Runs every main-looper task due within the span and advances the looper clock by it;
        // this is what drives the timers' ticks in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Sets the device clock's wall time (the timers read new Date()) through the default time zone. */
    private void deviceTime(LocalTime wall) {
        // Milliseconds between now and the wanted time of day on today's UTC date; e.g. at 10:00
        // UTC, asking for 23:30 gives +13.5 h.
        long offset = LocalDate.now(ZoneOffset.UTC).atTime(wall).toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis();
        long day = Duration.ofDays(1).toMillis();
        // Folded into the range of ±12 h, so the example's +13.5 h becomes -10.5 h, which reads
        // 23:30 on the previous local day and stays within the limits ZoneOffset accepts.
        offset = offset > day / 2 ? offset - day : offset < -day / 2 ? offset + day : offset;
        // Rounded to whole minutes, so the wall clock lands within 30 s of the wanted time and
        // then keeps running.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) Math.round(offset / 60000.0) * 60)));
    }

    private IceAntiAddictionMiniTimer mini(int age) {
        // A mini timer with forced checks on. The tests pass age 0 for a tourist and 15 for a
        // minor.
        return new IceAntiAddictionMiniTimer(game, "demo-client", "demo-secret", true, age);
    }

    private void closeMessage() {
        // Dismisses the dialog that InitDialog returns, which closes the message on screen so the
        // next dialog can be read.
        MessageDialog.InitDialog(game, "", false).dismiss();
    }

    // ---- real-name check ----

    @Test
    public void realNameAuthAnswersAnAuthenticatedPlayersAge() throws Exception {
        realName("7", 30);
        Calls calls = new Calls();
        service().realNameAuth(game, "7", calls);
        // Success, authenticated, age 30, taken from the record posted above.
        assertEquals("success true 30", calls.last());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown());
    }

    @Test
    public void anUnauthenticatedPlayerReadsTheTipsThenPasses() throws Exception {
        // With the server's forced flag off, the callback is held back until the tips dialog's
        // confirm button is clicked. It then reports success with no real name and age 0.
        server.setForced(false);
        Calls calls = new Calls();
        service().realNameAuth(game, "8", calls);
        assertFalse(calls.any());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof AntiAddictionTipsDialog && tips.isShowing());
        click(tips.findViewById(CommonUtils.getResourceById(game, "confirm_btn")));
        assertEquals("success false 0", calls.last());
        assertFalse(tips.isShowing());
    }

    @Test
    public void aServerRefusalFailsWithItsCodeAndClosesTheLoading() {
        server.stop();
        // A server that holds a different secret for demo-client refuses the SDK's request, and
        // the HTTP client is pointed at it.
        server = new SdkStandInServer("demo-client", "other");
        host = server.start();
        OkHttpUtils.okHttpClient = server.client();
        Calls calls = new Calls();
        service().realNameAuth(game, "7", calls);
        assertEquals("fail 403", calls.last());
        // The loading dialog is closed even when the check fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTouristPassesUncheckedAndGetsOneHour() throws Exception {
        Calls calls = new Calls();
        // After init(false) the tourist passes but no hour is stored. After init(true) the same
        // call stores 3 600 000 ms and shows the tourist welcome.
        init(false);
        SDKServicesManager.getInstance().loginService().setTouristMode(true);
        service().realNameAuth(game, "guest_1", calls);
        assertEquals(0, stored(TOURIST));
        init(true);
        SDKServicesManager.getInstance().loginService().setTouristMode(true);
        service().realNameAuth(game, "guest_1", calls);
        // Tourists are never checked, so both calls answer success, unauthenticated, age 0.
        assertEquals(java.util.Arrays.asList("success false 0", "success false 0"), calls.log);
        assertEquals(3600000, stored(TOURIST));
        assertTrue(shown().contains("您是游客，将有1.0个小时的体验时间"));
    }

    // ---- holiday check ----

    @Test
    public void holidayCheckAnswersTheServersDay() throws Exception {
        Calls calls = new Calls();
        service().holidayCheck(calls);
        // Adding today on the server flips the second answer to a holiday.
        server.addHoliday(LocalDate.now());
        service().holidayCheck(calls);
        assertEquals(java.util.Arrays.asList("holiday false", "holiday true"), calls.log);
    }

    @Test
    public void checksFailOnAnErrorStatusWithOrWithoutAResult() throws Exception {
        // Two bodies with status 500: one carries an obj result and no code, the other only a
        // code. Both checks must fail with the HTTP status either way.
        for (String body : new String[] {"{\"obj\":\"{}\"}", "{\"code\":\"500\"}"}) {
            // The interceptor answers every request itself, so no request reaches a server.
            OkHttpUtils.okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                    .request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("error")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build()).build();
            Calls calls = new Calls();
            service().holidayCheck(calls);
            service().realNameAuth(game, "7", calls);
            assertEquals(java.util.Arrays.asList("fail 500", "fail 500"), calls.log);
            // The loading dialog is closed on either failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    // ---- play-time timers ----

    @Test
    public void timersLeaveAdultsAndUnforcedPlayersAlone() throws Exception {
        // An unforced timer and an age-18 timer, for each timer kind: none of the four shows a
        // dialog or stores tourist time.
        new IceAntiAddictionTimer(game, "u", false, 0).start();
        new IceAntiAddictionTimer(game, "u", true, 18).start();
        new IceAntiAddictionMiniTimer(game, "demo-client", "demo-secret", false, 10).start();
        new IceAntiAddictionMiniTimer(game, "demo-client", "demo-secret", true, 18).start();
        idle(Duration.ofMinutes(2));
        assertNull(shown());
        assertEquals(0, stored(TOURIST));
    }

    @Test
    public void touristHourIsKeptAcrossRestartsAndThenUsedUp() throws Exception {
        new IceAntiAddictionTimer(game, "u", true, 0).start();
        idle(Duration.ofSeconds(61));
        // The hour is counted down per minute: after 61 s, 3 540 000 ms (59 min) are left, give or
        // take a second.
        assertEquals(3540000, stored(TOURIST), 1000);
        closeMessage();
        // 59 more minutes use the hour up: -1 is stored and a closing exit message is shown.
        idle(Duration.ofMinutes(59));
        assertEquals(-1, stored(TOURIST));
        assertTrue(shown().startsWith("exit 您的游客时长已经达到了1.0个小时"));
        click(ShadowDialog.getLatestDialog().findViewById(CommonUtils.getResourceById(game, "guest_go_bind")));
        // The bind button passes isExit=true, so the bind screen knows the game is closing.
        assertTrue(next(BindGuestActivity.class).getIntent().getBooleanExtra("isExit", false));
        // A restart with -1 stored shows the exit message at once and reuses the guest dialog
        // already on screen.
        new IceAntiAddictionTimer(game, "u", true, 0).start();
        assertTrue(shown().startsWith("exit 您的游客时长已经达到了"));
        assertSame(ShadowDialog.getLatestDialog(), GuestMessageDialog.InitDialog(game, "", false));
        GuestMessageDialog.InitDialog(game, "", false).dismiss();

        // 1 750 000 ms is 29 min 10 s, shown as 29 minutes; one minute later 1 690 000 ms remain.
        PreferencesStorageUtil.setLongPref(game, TOURIST, 1750000);
        new IceAntiAddictionTimer(game, "u", true, 0).start();
        assertTrue(shown().contains("还剩29分钟"));
        // With time left, this start also opens the bind screen, which the test takes before
        // idling.
        next(BindGuestActivity.class);
        idle(Duration.ofSeconds(61));
        assertEquals(1690000, stored(TOURIST), 1000);
    }

    @Test
    public void aDestroyedGameActivityIsLetGo() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        SensorManager sensors = (SensorManager) host.get().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must exist for the dialogs to register sensor listeners at all.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GuestMessageDialog guest = GuestMessageDialog.InitDialog(host.get(), "", true);
        assertTrue(shadowOf(sensors).getListeners().isEmpty()); // not on screen yet
        new IceAntiAddictionTimer(host.get(), "u", true, 0).start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        guest.show();
        shadowOf(Looper.getMainLooper()).idle();
        // One listener each for the welcome dialog and the guest dialog, now both on screen.
        assertEquals(2, shadowOf(sensors).getListeners().size());
        host.destroy();
        // Robolectric does not detach a destroyed activity's windows, so the test removes them
        // itself.
        for (Dialog dialog : new Dialog[] {welcome, guest}) { // the platform closes a destroyed activity's windows
            dialog.getWindow().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        }
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        idle(Duration.ofMinutes(61));
        // The stored hour is untouched after 61 minutes, so the timer ticked no more once its
        // activity was gone.
        assertEquals(3600000, stored(TOURIST), 1000); // the hour stopped with the activity
        // Fresh instances prove that neither dialog class still holds the destroyed activity's
        // dialog.
        assertNotSame(welcome, MessageDialog.InitDialog(game, "", false));
        assertNotSame(guest, GuestMessageDialog.InitDialog(game, "", false));
    }

    @Test
    public void minorsPlayOnlyFromEightToNineOnFridayToSundayAndHolidays() throws Exception {
        // 2024-03-04 is a Monday. At 20:15 on a weekday the minor is refused with an exit message.
        LocalDateTime monday = LocalDateTime.of(2024, 3, 4, 20, 15);
        minorAt(monday);
        assertTrue(shown().startsWith("exit 您目前为未成年人账号"));
        closeMessage();

        // Sunday at 20:15 is allowed, with 45 minutes left until 21:00.
        minorAt(monday.minusDays(1));
        assertTrue(shown().endsWith("您今日游戏剩余时间45分钟。"));
        closeMessage();
        // With the server 45 minutes on, the next tick sees 21:00; the check is asynchronous, so
        // the test waits for the dialog.
        server.advance(Duration.ofMinutes(45).toMillis());
        idle(Duration.ofSeconds(61));
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown().startsWith("exit 您目前为未成年人账号"));
        closeMessage();

        // Marked as a holiday, the Monday at 20:50 is allowed, with 10 minutes left.
        server.addHoliday(monday.toLocalDate());
        minorAt(monday.plusMinutes(35));
        assertTrue(shown().endsWith("您今日游戏剩余时间10分钟。"));
    }

    /** Starts a minor's timer at the given server time; waits for its first dialog. */
    private void minorAt(LocalDateTime time) {
        // Server time is taken from the wall time in the device zone, so its day and hour match
        // the given time.
        server.setTime(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        new IceAntiAddictionTimer(game, "u", true, 15).start();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void miniTimerGivesATouristOneShortHour() throws Exception {
        mini(0).start();
        // The mini timer stores only 60 000 ms, though the welcome text still speaks of one hour.
        assertEquals(60000, stored(TOURIST));
        assertTrue(shown().contains("您是游客，将有1.0个小时的体验时间"));
        closeMessage();
        idle(Duration.ofSeconds(2));
        // It counts per second here: 2 s leave 58 000 ms, within 100 ms.
        assertEquals(58000, stored(TOURIST), 100);
        idle(Duration.ofSeconds(59));
        assertEquals(-1, stored(TOURIST));
        assertTrue(shown().startsWith("exit 您的游客时长已经达到了1.0个小时"));
        closeMessage();

        // A restart with 5 000 ms left shows no welcome and uses it up within 6 s.
        PreferencesStorageUtil.setLongPref(game, TOURIST, 5000);
        mini(0).start();
        assertNull(shown());
        idle(Duration.ofSeconds(6));
        assertEquals(-1, stored(TOURIST));
    }

    @Test
    public void miniTimerCountsAMinorsShortDay() throws Exception {
        deviceTime(LocalTime.of(12, 0));
        mini(15).start();
        await(() -> stored(UNDER_AGE) > 0);
        // At noon a minor gets 90 000 ms. After 61 s a message reports 60 minutes online, and 30 s
        // later the allowance is -1 and an exit message follows.
        assertEquals(90000, stored(UNDER_AGE), 100);
        idle(Duration.ofSeconds(61));
        assertTrue(shown().startsWith("您今天已经在线60分钟了"));
        closeMessage();
        idle(Duration.ofSeconds(30));
        assertEquals(-1, stored(UNDER_AGE));
        assertTrue(shown().startsWith("exit 您今天已经在线1.5个小时了"));
        closeMessage();

        // The holiday date uses the shifted device zone, so it is the day the timer sees. Emptying
        // the stored date lets this start set a new allowance, 180 000 ms, instead of reading the
        // used-up -1.
        server.addHoliday(LocalDate.now(ZoneId.systemDefault()));
        PreferencesStorageUtil.setStringPref(game, DATE, "");
        mini(15).start();
        await(() -> stored(UNDER_AGE) > 0);
        assertEquals(180000, stored(UNDER_AGE), 100);
    }

    @Test
    public void miniTimerKeepsMinorsOutFrom22To8() throws Exception {
        deviceTime(LocalTime.of(23, 30));
        mini(15).start();
        // At 23:30 a minor is refused at once.
        assertTrue(shown().startsWith("exit 由于您是未成年人"));
        closeMessage();

        // At 21:59:15 the minor is let in with a warning.
        deviceTime(LocalTime.of(21, 59, 15));
        mini(15).start();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown().endsWith("请合理安排游戏时间！"));
        closeMessage();
        idle(Duration.ofSeconds(2));
        assertNull(shown());
        // 90 000 ms less the 2 s just played.
        assertEquals(88000, stored(UNDER_AGE), 1000); // what is left is kept for a restart
        // Past 22:00, the next tick refuses with an exit message.
        deviceTime(LocalTime.of(22, 1));
        idle(Duration.ofSeconds(1));
        assertTrue(shown().startsWith("exit 由于您是未成年人"));
    }
}

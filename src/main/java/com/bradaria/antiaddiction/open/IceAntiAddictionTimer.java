/*
 * Enforces play-time limits for accounts not verified as adults, using Android CountDownTimer
 * instances, a main-looper Handler and per-device preference storage. start() returns early when
 * the forced flag is off or the age is 18 or more. An age of 0 or below runs a guest countdown
 * saved under one preference key. Other ages ask the server whether today is a holiday, then poll
 * server time each minute through startTimeTick and checkUnderAgeTime, which allows only the 20:00
 * hour on Friday to Sunday or holidays. A separate daily-quota path, startUnderAgeTimer, is driven
 * by mHandler messages; it stores remaining milliseconds per user and date, with -1 marking a
 * used-up quota, and switches to a curfew countdown when the quota would end between 22:00 and
 * 08:00.
 */
package com.bradaria.antiaddiction.open;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import com.bradaria.antiaddiction.network.ApiRequest;
import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.PreferencesStorageUtil;
import com.bradaria.antiaddiction.view.GuestMessageDialog;
import com.bradaria.antiaddiction.view.MessageDialog;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.sdkplay.activity.BindGuestActivity;
import com.bradaria.sdkplay.net.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class IceAntiAddictionTimer {
    /**
     * These what codes are dispatched by mHandler below; for MSG_UNDER_AGE_COUNT_DOWN_TIMER, arg1
     * carries the elapsed online milliseconds.
     */
    private final int MSG_UNDER_AGE_COUNT_DOWN_TIMER = 0x10000; // COUNT_DOWN_TIMER
    private final int MSG_START_UNDER_AGE_TIMER = 0x10001; // 开启未成年常规定时器
    private final int MSG_UNDER_AGE_CURFEW = 0x10002; // 未成年宵禁动态时间校验
    private final long DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS = 90 * 60 * 1000; // 90分钟
    /**
     * Replaces the 90-minute quota as totalTime when the holiday check reports is_legal true.
     */
    private final long DEFAULT_UNDER_AGE_LEGAL_ONLINE_TIME_MILLS = 180 * 60 * 1000; // 180分钟
    private final long DEFAULT_TOURIST_ONLINE_TIME_MILLS = 60 * 60 * 1000; // 60分钟
    /**
     * Tick interval passed to every CountDownTimer here, so onTick runs roughly once a minute and
     * the remaining time is saved at that granularity.
     */
    private final long COUNT_TIME_INTERVAL_MILLS = 60 * 1000; // 60s
    /**
     * Compared for equality against whole remaining minutes in mHandler, so the warning appears
     * only on a tick whose integer division gives exactly 30.
     */
    private final long UNDER_AGE_SHOW_DIALOG_30_MINUTES = 30; // 未成年剩余30分钟时通知用户
    private final long HOUR = 60 * 60 * 1000; // 一小时的毫秒数
    private final long MINUTE = 60 * 1000; // 一分钟的毫秒数
    /**
     * This key is always prefixed with mUserId, giving each user a separate quota; the guest key
     * and the date key are used without a prefix and so are shared by every user on the device.
     */
    private final String KEY_UNDER_AGE_ONLINE_TIMER_MILLS = "com.bradaria.antiaddiction.under.age.online.timer.mills"; // 未成年缓存定时器时长 key
    private final String KEY_TOURIST_ONLINE_TIMER_MILLS = "com.bradaria.antiaddiction.tourist.online.timer.mills";
    private final String KEY_UNDER_AGE_ONLINE_TIMER_DATE = "com.bradaria.antiaddiction.online.timer.date"; // 未成年时长记录日期

    /**
     * Holds whichever countdown was started last; the guest, quota and curfew paths each assign
     * it.
     */
    private CountDownTimer mCDT;
    private Context mContext;
    private String mUserId;
    private String mGameId;
    private String mGameSecret;
    private boolean mForced;
    private int mAge;
    /**
     * Starts at 90 minutes; the guest path sets it to 60 minutes and the holiday checks set 90 or
     * 180. It feeds the elapsed-time math and the dialog texts.
     */
    private long totalTime = DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS;
    private long countTime = COUNT_TIME_INTERVAL_MILLS;
    /**
     * Remaining milliseconds the next countdown starts from, taken from preferences or from
     * totalTime.
     */
    private long currentTime = 0; // 剩余在线时间
    /**
     * Lets the welcome dialog in checkUnderAgeTime appear once per instance, although that method
     * repeats every minute while play is allowed.
     */
    private boolean isStart = true;
    /**
     * Only ever set to true here, by the server's is_legal or by the local date list; nothing
     * resets it to false.
     */
    private boolean mIsLegal;

    /**
     * The client id and secret are read once here and sent with every holiday-check request.
     */
    public IceAntiAddictionTimer(Context context, String userId, boolean forced, int age) {
        InitService service = SDKServicesManager.getInstance().initService();
        mContext = context;
        mGameId = service.getClientId();
        mGameSecret = service.getClientSecret();
        mUserId = userId;
        mForced = forced;
        mAge = age;
    }

    /**
     * Checks run in order: the forced flag, then the adult test, where exactly 18 counts as adult,
     * then the guest test. For example, age 17 reaches checkHoliday and age 0 reaches
     * startTouristTimer.
     */
    public void start() {

        if (!mForced) { // 未开启防沉迷
            return;
        }

        if (mAge >= 18) { // 已验证为成年人
            return;
        }

        if (mAge <= 0) { //游客
            startTouristTimer();
        } else {
            // 节假日检测
            checkHoliday();
        }
    }

    // 检测是否为宵禁时间
    private boolean isBanUnderAgeTime() {
        // Uses the device clock and default time zone; "HH" yields 00 to 23, so 23 or 07 fall in
        // the window and 08 does not.
        SimpleDateFormat df = new SimpleDateFormat("HH");
        String format = df.format(new Date());
        int hour = Integer.parseInt(format);
        if (hour >= 22 || hour < 8) {
            //禁止未成年登陆游戏
            String content = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
            // The dialog is shown before returning true, so the caller needs no further message.
            MessageDialog.InitDialog(mContext, content, true).show();
            return true;
        }
        return false;
    }

    // 法定节假日检测
    private void checkHoliday() {
        // If either put fails, the request is still sent with whatever fields were added.
        JSONObject params = new JSONObject();

        try {
            params.put("game_id", mGameId);
            params.put("game_secret", mGameSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.holidayCheck(RequestBody.create(OkHttpUtils.JSON, String.valueOf(params)), new Callback<JSONObject>() {
            @Override
            public void onSucc(JSONObject result) {
                try {
                    mIsLegal = result.getBoolean("is_legal");
                    // checkUnderAgeTime reads isHoliday, not mIsLegal, so both are set from the
                    // same answer.
                    isHoliday = mIsLegal;
                    // Every outcome, whether success, JSON error, server failure or disconnect,
                    // ends in startTimeTick(true). Polling therefore starts even offline, with the
                    // holiday flag false.
                    startTimeTick(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    isHoliday = false;
                    startTimeTick(true);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                isHoliday = false;
                startTimeTick(true);
            }

            @Override
            public void onNetworkDisconnect() {
                isHoliday = false;
                startTimeTick(true);
            }
        });
    }

    /**
     * Schedules one server time sync followed by checkUnderAgeTime(). With now true it runs at
     * once; otherwise it runs after MINUTE = 60,000 ms. new Handler() binds to the
     * calling thread's Looper, so the caller needs a thread that has one.
     */
    private void startTimeTick(boolean now) {
        long timeInterval = now ? 0 : MINUTE;
        Handler handler = new Handler();
        // The server's time string becomes timeMillis, which checkUnderAgeTime reads as epoch
        // milliseconds. On JSON error, failure or disconnect, the device clock is used instead, so
        // the check always runs.
        handler.postDelayed(() -> ApiRequest.syncTime(new Callback<JSONObject>() {
            @Override
            public void onSucc(JSONObject result) {
                try {
                    String time = result.getString("time");
                    timeMillis = Long.parseLong(time);
                    Log.i("syncTimeFromService", "onSucc time: " + timeMillis);

                    checkUnderAgeTime();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("syncTimeFromService", "JSONException");
                    timeMillis = System.currentTimeMillis();
                    checkUnderAgeTime();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("syncTimeFromService", "onFailed: " + msg);
                timeMillis = System.currentTimeMillis();
                checkUnderAgeTime();
            }

            @Override
            public void onNetworkDisconnect() {
                Log.i("syncTimeFromService", "onNetworkDisconnect");
                timeMillis = System.currentTimeMillis();
                checkUnderAgeTime();
            }
        }), timeInterval);
    }

    /**
     * Last synced time in epoch milliseconds; written by the startTimeTick callbacks just before
     * each checkUnderAgeTime call.
     */
    long timeMillis;
    /**
     * Set by checkHoliday; stays false when that check fails in any way.
     */
    boolean isHoliday = false;

    final void checkUnderAgeTime() {
        // Returning here also skips the startTimeTick(false) below, which ends the once-a-minute
        // polling loop.
        if (CommonUtils.isDestroyed(mContext)) { // 游戏界面已销毁，不再检测
            return;
        }
        boolean isWeekDay = false;// 是否为周五、周六、周日
        boolean isOpenHour = false;// 当前小时数为 20 时为可游戏时间
        int todayMinute = 0;  // 本小时剩余分钟数

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and parsing in the default time zone turns the synced epoch value into
            // local calendar fields.
            String nowTime = sdf.format(new Date(timeMillis));
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(nowTime));
            String dayOfWeek = c.get(Calendar.DAY_OF_WEEK) + "";
            // Calendar numbers days from 1 for Sunday, so 6, 7 and 1 are Friday, Saturday and
            // Sunday.
            isWeekDay = dayOfWeek.equals("6") || dayOfWeek.equals("7") || dayOfWeek.equals("1");
            int currentHour = c.get(Calendar.HOUR_OF_DAY);
            // Only hour 20 qualifies, meaning 20:00 to 20:59 local time.
            isOpenHour = currentHour == 20;
            int todayMinuteOfHour = c.get(Calendar.MINUTE);
            // Minutes left in the allowed hour; at 20:45 this gives 60 - 45 = 15.
            todayMinute = 60 - todayMinuteOfHour;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // Play is allowed only when the hour is 20 and the day is Friday to Sunday or a holiday. A
        // non-holiday Wednesday at 20:10 gets the dialog, while a Saturday at 20:10 does not. If
        // parsing failed, all flags stay false and the dialog shows.
        if ((!isHoliday && !isWeekDay) || !isOpenHour) {
            String content = "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每周五、周六、周日和法定节假日每日晚20时至21时之外为健康保护时段。此时段本游戏将无法为未成年人用户提供任何形式的游戏服务。";
            MessageDialog.InitDialog(mContext, content, true).show();
        } else {
            if (isStart) {
                String content = "您目前为未成年账号，已被纳入防沉迷系统。根据国家新闻出版署《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，仅每周五、周六、周日和法定节假日每日20时至21时提供1小时网络游戏服务。您今日游戏剩余时间" + todayMinute + "分钟。";
                MessageDialog.InitDialog(mContext, content, false).show();
                isStart = false;
            }
            // Rescheduling happens only in the allowed branch, so once the time falls outside the
            // window the dialog is shown and polling stops.
            startTimeTick(false);
        }
    }

    private void initUnderAgeTimer() {
        JSONObject params = new JSONObject();

        try {
            params.put("game_id", mGameId);
            params.put("game_secret", mGameSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Whatever the outcome, the quota timer starts on the main thread through mHandler. When
        // the answer cannot be read, totalTime keeps its current value.
        ApiRequest.holidayCheck(RequestBody.create(OkHttpUtils.JSON, String.valueOf(params)), new Callback<JSONObject>() {
            @Override
            public void onSucc(JSONObject result) {
                try {
                    mIsLegal = result.getBoolean("is_legal");

                    if (mIsLegal) {
                        totalTime = DEFAULT_UNDER_AGE_LEGAL_ONLINE_TIME_MILLS;
                    } else {
                        totalTime = DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
                }

                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }

            @Override
            public void onFailed(String code, String msg) {
                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }

            @Override
            public void onNetworkDisconnect() {
                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }
        });
    }

    // 本地时间判断法定节假日
    private void initUnderAgeTimerByLocalTime() {

        // Time.month is zero-based, hence the +1 below. The date string has no zero padding,
        // matching the list: a month index of 9 and monthDay 5 produce a string ending in -10-5.
        Time now = new Time();
        now.setToNow();

        // 法定节假日日期
        String[] holidays = {
                "2021-1-1",
                "2021-1-2",
                "2021-1-3",
                "2021-2-11",
                "2021-2-12",
                "2021-2-13",
                "2021-2-14",
                "2021-2-15",
                "2021-2-16",
                "2021-2-17",
                "2021-4-3",
                "2021-4-4",
                "2021-4-5",
                "2021-5-1",
                "2021-5-2",
                "2021-5-3",
                "2021-5-4",
                "2021-5-5",
                "2021-6-12",
                "2021-6-13",
                "2021-6-14",
                "2021-9-19",
                "2021-9-20",
                "2021-9-21",
                "2021-10-1",
                "2021-10-2",
                "2021-10-3",
                "2021-10-4",
                "2021-10-5",
                "2021-10-6",
                "2021-10-7",
        };

        String today = now.year + "-" + (now.month + 1) + "-" + now.monthDay;

        // A match only sets mIsLegal to true; an earlier true value is never cleared.
        if (Arrays.asList(holidays).contains(today)) {
            mIsLegal = true;
        }

        if (mIsLegal) {
            totalTime = DEFAULT_UNDER_AGE_LEGAL_ONLINE_TIME_MILLS;
        } else {
            totalTime = DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS;
        }

        // The quota timer starts through the main-looper handler rather than by a direct call.
        mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
    }

    private void startTouristTimer() {

        // The stored value has three meanings: above 0 is milliseconds left from an earlier
        // session, below 0 is the -1 written when the time ran out, and 0 is treated as a first
        // run.
        long onlineTimerMills = PreferencesStorageUtil.getLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS);

        totalTime = DEFAULT_TOURIST_ONLINE_TIME_MILLS;

        if (onlineTimerMills > 0) {
            currentTime = onlineTimerMills;
            // "#" gives whole minutes; for example, 1,510,000 ms is about 25.17 minutes and prints
            // as 25.
            String content = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您是游客，还剩" + new DecimalFormat("#").format(currentTime / (float) MINUTE) + "分钟的体验时间。";
            MessageDialog.InitDialog(mContext, content, false).show();
            // A resumed guest session also opens BindGuestActivity from mContext, on top of the
            // dialog.
            Intent intent = new Intent();
            intent.setClass(mContext, BindGuestActivity.class);
            mContext.startActivity(intent);
        } else if (onlineTimerMills < 0) {
            // 游客时长已用完
            String content = "您的游客时长已经达到了" + new DecimalFormat("#.0").format(totalTime / (float) HOUR) + "个小时，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！如要继续体验游戏，请实名认证！";
            GuestMessageDialog.InitDialog(mContext, content, true).show();
            return;
        } else {
            String content = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您是游客，将有" + new DecimalFormat("#.0").format(totalTime / (float) HOUR) + "个小时的体验时间，如要继续体验游戏，请实名认证！";
            MessageDialog.InitDialog(mContext, content, false).show();
            currentTime = totalTime;
            // The full quota is saved before the countdown starts, so a restart right away takes
            // the resume branch.
            PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, totalTime);
        }

        mCDT = new CountDownTimer(currentTime, countTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown ends with the game's activity, which it no longer holds.
                if (CommonUtils.isDestroyed(mContext)) {
                    cancel();
                    return;
                }
                Log.e("IceAntiAddictionTimer", "tourist 剩余在线时长: " + millisUntilFinished);
                // Saving on every tick lets the next start resume from the last saved remaining
                // time.
                PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (CommonUtils.isDestroyed(mContext)) {
                    return;
                }
                // -1 sends later calls into the used-up branch above.
                PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, -1L);
                String content = "您的游客时长已经达到了" + new DecimalFormat("#.0").format(totalTime / (float) HOUR) + "个小时，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！如要继续体验游戏，请实名认证！";
                GuestMessageDialog.InitDialog(mContext, content, true).show();
            }
        };

        mCDT.start();
    }

    /**
     * Counts down the rest of the quota without saving it to preferences. Each tick asks mHandler
     * to recheck the real hour, and the end shows the curfew dialog.
     */
    private void startCurfewTimer(long millisUntilFinished) {
        String content = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，请合理安排游戏时间！";
        MessageDialog.InitDialog(mContext, content, false).show();
        currentTime = millisUntilFinished;
        mCDT = new CountDownTimer(currentTime, countTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                mHandler.sendEmptyMessage(MSG_UNDER_AGE_CURFEW);
            }

            @Override
            public void onFinish() {
                String content = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
                MessageDialog.InitDialog(mContext, content, true).show();
            }
        };
        mCDT.start();
    }

    private void startUnderAgeTimer() {

        // The date is refreshed before the quota is reset, so a later call on the same day keeps
        // the saved remaining time.
        if (isNewDate()) { // 如果是新的一天重置
            refreshCacheDate();
            PreferencesStorageUtil.setLongPref(mContext, mUserId + KEY_UNDER_AGE_ONLINE_TIMER_MILLS, totalTime);
        }
        // Read after the reset, so on a new day this returns totalTime and takes the first branch.
        long onlineTimerMills = PreferencesStorageUtil.getLongPref(mContext, mUserId + KEY_UNDER_AGE_ONLINE_TIMER_MILLS);
        Log.e("IceAntiAddictionTimer", "under age online time: " + onlineTimerMills);
        if (onlineTimerMills > 0) {
            currentTime = onlineTimerMills;

            String content = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您是未成年人，今日还剩" + new DecimalFormat("#").format(currentTime / (float) MINUTE) + "分钟的游戏时间。";
            MessageDialog.InitDialog(mContext, content, false).show();
        } else if (onlineTimerMills < 0) {
            // 提示未成年人明天再玩
            String content = "您今天已经在线" + new DecimalFormat("#.0").format(totalTime / (float) HOUR) + "个小时了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！";
            MessageDialog.InitDialog(mContext, content, true).show();
            return;
        } else { // 初始化本地时长
            currentTime = totalTime;
            PreferencesStorageUtil.setLongPref(mContext, mUserId + KEY_UNDER_AGE_ONLINE_TIMER_MILLS, totalTime);
            String content = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您是未成年人，今日还剩90分钟的游戏时间。";
            MessageDialog.InitDialog(mContext, content, false).show();
        }

        // If the quota would end inside curfew hours, the curfew countdown replaces the normal
        // one. At 21:00 with 90 minutes left the end is 22:30, so it switches; at 19:00 the end is
        // 20:30, so it does not.
        if (isShouldStartCurfewTimer(currentTime)) { // 开启宵禁计时
            startCurfewTimer(currentTime);
            return;
        }

        mCDT = new CountDownTimer(currentTime, countTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("IceAntiAddictionTimer", "under age 剩余在线时长: " + millisUntilFinished);
                // Elapsed time for the day: with totalTime at 90 minutes and 60 minutes left, this
                // is 30 minutes, or 1,800,000 ms. The largest quota, 10,800,000 ms, fits in the
                // int arg1.
                long onlineMillis = totalTime - millisUntilFinished;
                Message message = new Message();
                message.what = MSG_UNDER_AGE_COUNT_DOWN_TIMER;
                message.arg1 = (int) onlineMillis;
                mHandler.sendMessage(message);
                PreferencesStorageUtil.setLongPref(mContext, mUserId + KEY_UNDER_AGE_ONLINE_TIMER_MILLS, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The -1 marker makes the next start on the same day show the forced-offline
                // dialog and return.
                PreferencesStorageUtil.setLongPref(mContext, mUserId + KEY_UNDER_AGE_ONLINE_TIMER_MILLS, -1L);
                String content = "您今天已经在线" + new DecimalFormat("#.0").format(totalTime / (float) HOUR) + "个小时了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！";
                MessageDialog.InitDialog(mContext, content, true).show();
            }
        };

        mCDT.start();
    }

    private void refreshCacheDate() {
        // Writes the device-local date in the same pattern that isNewDate compares against.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        PreferencesStorageUtil.setStringPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_DATE, simpleDateFormat.format(date));
    }

    private boolean isNewDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String todayDateStr = simpleDateFormat.format(date);
        String cacheDateStr = PreferencesStorageUtil.getStringPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_DATE, "");
        Log.e("IceAntiAddictionTimer", "todayDateStr: " + todayDateStr + "" + "cacheDateStr: " + cacheDateStr + "..." + todayDateStr.equals(cacheDateStr));
        // Any difference between today's formatted date and the stored string counts as a new day,
        // including the case where the device clock moves backwards.
        return !todayDateStr.equals(cacheDateStr);
    }

    /**
     * The same 22:00 to 08:00 hour test as isBanUnderAgeTime, but without showing a dialog.
     */
    private boolean isCurfewTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date now = new Date();
        String nowTime = sdf.format(now);
        int hour = Integer.parseInt(nowTime);
        if (hour >= 22 || hour < 8) {
            return true;
        }
        return false;
    }

    private boolean isShouldStartCurfewTimer(long millisUntilFinished) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date date = new Date();
        Log.e("IceAntiAddictionTimer", "stop: " + date);
        // Projects the moment the quota would run out, now plus the remaining time, and tests that
        // hour. At 07:00 with 30 minutes left the end is 07:30, inside the window.
        date.setTime(System.currentTimeMillis() + millisUntilFinished);
        String stopTime = sdf.format(date);
        Log.e("IceAntiAddictionTimer", "stop: " + date);
        int stopHour = Integer.parseInt(stopTime);
        if (stopHour >= 22 || stopHour < 8) {
            return true;
        }
        return false;
    }

    /**
     * Bound to the main Looper, so messages sent from network callbacks and timer ticks are
     * handled on the UI thread, where the dialogs are shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_UNDER_AGE_TIMER:
                    Log.e("IceAntiAddictionTimer", "msg: 未成年人常规时间");
                    startUnderAgeTimer();
                    break;
                case MSG_UNDER_AGE_COUNT_DOWN_TIMER:
                    Log.e("IceAntiAddictionTimer", "under age 在线时间: " + msg.arg1);
                    // Both values are whole minutes by integer division. With a 90-minute quota
                    // and arg1 of 3,600,000, used is 60 and remain is 30, which triggers the
                    // warning; with 180 minutes it triggers at 150 used.
                    long usedTime = msg.arg1 / MINUTE;
                    long remainTime = totalTime / MINUTE - usedTime;
                    if (remainTime == UNDER_AGE_SHOW_DIALOG_30_MINUTES) {
                        Log.e("IceAntiAddictionTimer", "show 30 minutes dialog. remain time: " + remainTime + ", online minutes: " + usedTime);
                        String content = "您今天已经在线" + usedTime + "分钟了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将在" + remainTime + "分钟后被迫下线！";
                        MessageDialog.InitDialog(mContext, content, false).show();
                    }

                    break;
                case MSG_UNDER_AGE_CURFEW:
                    Log.e("IceAntiAddictionTimer", "msg: 未成年人宵禁");
                    // Ticks outside curfew hours do nothing; only a tick whose device hour is 22
                    // to 07 shows the dialog.
                    if (isCurfewTime()) {
                        String content = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
                        MessageDialog.InitDialog(mContext, content, true).show();
                    }
                    break;
            }
        }
    };
}

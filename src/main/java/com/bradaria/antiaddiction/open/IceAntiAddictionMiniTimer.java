/*
 * Enforces play-time limits for players under 18 when the forced flag is set. start() picks a
 * path: guests (age 0 or below) get one stored countdown, and minors are blocked between 22:00 and
 * 08:00. Otherwise a minor gets a daily countdown whose length comes from the holiday check sent
 * through ApiRequest.holidayCheck. Every callback branch of that check posts
 * MSG_START_UNDER_AGE_TIMER, so startUnderAgeTimer runs on the main looper. The time left is saved
 * to preferences on each tick, and -1 marks a used-up budget, so a later start either resumes or
 * refuses; mCDT holds the single live countdown, and each starter cancels it before replacing it.
 */
package com.bradaria.antiaddiction.open;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bradaria.antiaddiction.network.ApiRequest;
import com.bradaria.antiaddiction.network.callback.Callback;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.PreferencesStorageUtil;
import com.bradaria.antiaddiction.view.MessageDialog;
import com.bradaria.sdkplay.net.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class IceAntiAddictionMiniTimer {
    private Context mContext;
    private String mGameId;
    private String mGameSecret;
    /**
     * When false, start() returns at once and no timer or dialog is created.
     */
    private boolean mForced;
    /**
     * 18 or above is left alone, 0 or below takes the guest path, and 1 to 17 takes the minor
     * path.
     */
    private int mAge;
    /**
     * Set from the server's is_legal flag; true selects the 180000 ms budget and false the 90000
     * ms one.
     */
    private boolean mIsLegal;

    private final int MSG_UNDER_AGE_COUNT_DOWN_TIMER = 0x10000;
    private final int MSG_START_UNDER_AGE_TIMER = 0x10001;
    private final int MSG_UNDER_AGE_CURFEW = 0x10002;
    private final long DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS = 90 * 1000; // 未成年人default在线时间
    private final long DEFAULT_UNDER_AGE_LEGAL_ONLINE_TIME_MILLS = 180 * 1000; // 合理时间default时间
    private final long DEFAULT_TOURIST_ONLINE_TIME_MILLS = 60 * 1000; // 游客default在线时间
    private final long COUNT_TIME_INTERVAL_MILLS = 1000; // 倒计时器定时
    private final long UNDER_AGE_SHOW_DIALOG_30_MINUTES = 30; // 弹出30min消息提示
    /**
     * Divisors for display and tick math; for example the guest budget 60000 / HOUR gives 1.0,
     * which the "#.0" format prints as "1.0".
     */
    private final long HOUR = 60 * 1000;
    private final long MINUTE = 1000;

    private final String KEY_UNDER_AGE_ONLINE_TIMER_MILLS = "com.bradaria.antiaddiction.under.age.online.timer.mills";
    private final String KEY_TOURIST_ONLINE_TIMER_MILLS = "com.bradaria.antiaddiction.tourist.online.timer.mills";
    private final String KEY_UNDER_AGE_ONLINE_TIMER_DATE = "com.bradaria.antiaddiction.online.timer.date";

    private String mUserId;

    /**
     * Budget for the current path, set before a countdown starts; the tick handler subtracts the
     * time left from it to get elapsed time.
     */
    private long totalTime = DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS;
    private long countTime = COUNT_TIME_INTERVAL_MILLS;
    /**
     * Length of the countdown about to be created, either a resumed remainder or the full budget.
     */
    private long currentTime = 0;
    private CountDownTimer mCDT;
    /**
     * Bound to the main looper, so each message, including the dialogs it shows, is handled on the
     * main thread whatever thread posted it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UNDER_AGE_COUNT_DOWN_TIMER:
                    Log.e("IceAntiAddictionTimer", "under age 在线时间: " + msg.arg1);
                    // Example: with totalTime 90000 and arg1 60500, onlineMinutes is 60 and
                    // remainMinutes is 30, so the warning shows; it only matches while elapsed
                    // time is between 60000 and 60999.
                    long onlineMinutes = msg.arg1 / MINUTE;
                    long remainMinutes = totalTime / MINUTE - onlineMinutes;
                    if (remainMinutes == UNDER_AGE_SHOW_DIALOG_30_MINUTES) {
                        Log.e("IceAntiAddictionTimer", "show 30 minutes dialog. remain time: " + remainMinutes + ", online minutes: " + onlineMinutes);
                        String msgStr = "您今天已经在线" + onlineMinutes + "分钟了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将在30分钟后被迫下线！";
                        MessageDialog.InitDialog(mContext, msgStr, false).show();
                    }
                    break;
                case MSG_START_UNDER_AGE_TIMER:
                    Log.e("IceAntiAddictionTimer", "msg: 未成年人常规时间");
                    startUnderAgeTimer();
                    break;
                case MSG_UNDER_AGE_CURFEW:
                    Log.e("IceAntiAddictionTimer", "msg: 未成年人宵禁");
                    // The curfew countdown posts this on every tick, so the hour is checked again
                    // here and the dialog appears on each tick that falls inside the window.
                    if (isCurfewTime()) {
                        String msgStr = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
                        MessageDialog.InitDialog(mContext, msgStr, true).show();
                    }
                    break;
            }
        }
    };

    public IceAntiAddictionMiniTimer(Context context, String gameId, String gameSecret, boolean forced, int age) {
        mContext = context;
        mGameId = gameId;
        mGameSecret = gameSecret;
        mForced = forced;
        mAge = age;
    }

    /**
     * 应用在线时长控制
     */
    public void start() {
        if (!mForced) {
            /**
             * 如果没有开启防沉迷，则直接返回
             */
            return;
        }

        if (mAge >= 18) {
            /**
             * 如果是成年人，则不做任何干涉
             */
            return;
        }

        // Zero or negative ages are handled as guests, with their own stored budget.
        if (mAge <= 0) {
            /**
             *  游客时间控制
             */
            startTouristTimer();
        } else {
            /**
             * 包含节假日以及22时~次日8时的宵禁时间
             */
            if (isBanUnderAgeTime()) return;
            initUnderAgeTimer();
        }
    }

    private boolean isBanUnderAgeTime() {
        // Hour of the device clock in its default time zone, from 0 to 23.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        if (hour >= 22 || hour < 8) {
            String msgStr = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
            MessageDialog.InitDialog(mContext, msgStr, true).show();
            return true;
        }
        return false;
    }

    private void initUnderAgeTimer() {

        // If put fails, the request is still sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", mGameId);
            jsonObject.put("game_secret", mGameSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*获取节假日生效时长*/
        ApiRequest.holidayCheck(RequestBody.create(OkHttpUtils.JSON, String.valueOf(jsonObject)), new Callback<JSONObject>() {
            @Override
            public void onSucc(JSONObject result) {
                try {
                    // getBoolean throws if the key is missing or not a boolean; totalTime then
                    // keeps its previous value, initially 90000.
                    mIsLegal = result.getBoolean("is_legal");
                    if (mIsLegal) {
                        totalTime = DEFAULT_UNDER_AGE_LEGAL_ONLINE_TIME_MILLS;
                    } else {
                        totalTime = DEFAULT_UNDER_AGE_ONLINE_TIME_MILLS;
                    }
                } catch (JSONException jsonE) {
                    jsonE.printStackTrace();
                }
                // Posted instead of called so that startUnderAgeTimer and its dialogs run on the
                // main looper.
                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }

            @Override
            public void onFailed(String code, String message) {
                /**
                 * 请求失败，直接放行
                 */
                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }

            @Override
            public void onNetworkDisconnect() {
                /**
                 * 网络断开，直接放行
                 */
                mHandler.sendEmptyMessage(MSG_START_UNDER_AGE_TIMER);
            }
        });
    }

    private void startTouristTimer() {
        // The sign of the stored value selects the case: positive resumes, negative means the
        // budget was used up, and zero starts a fresh budget.
        long remainTime = PreferencesStorageUtil.getLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS);
        // Guests always get 60000 ms, whatever budget was used before.
        totalTime = DEFAULT_TOURIST_ONLINE_TIME_MILLS;
        if (remainTime > 0) {
            /**
             * 如果剩余时间大于0，以剩余时间为游戏总时间
             */
            currentTime = remainTime;
        } else if (remainTime < 0) {
            /**
             * 如果剩余时间小于0，直接告诉用户游戏时间已经耗尽
             */
            String msgStr = "您的游客时长已经达到了" + new DecimalFormat("#.0").format((float) totalTime / HOUR) + "个小时，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！如要继续体验游戏，请实名认证！";
            MessageDialog.InitDialog(mContext, msgStr, true).show();
            return;
        } else {
            /**
             * 如果剩余时间等于0，可能是第一次刷新，重新初始化该值
             */
            String msgStr = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您是游客，将有" + new DecimalFormat("#.0").format((float) totalTime / HOUR) + "个小时的体验时间，如要继续体验游戏，请实名认证！";
            MessageDialog.InitDialog(mContext, msgStr, false).show();
            currentTime = totalTime;
            // Storing the full budget now means a restart before the first tick still resumes
            // instead of showing the first-visit dialog again.
            PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, currentTime);
        }
        if (mCDT != null) { // 再次开始时先停掉上一个倒计时
            mCDT.cancel();
        }
        mCDT = new CountDownTimer(currentTime, countTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each countdown ends with the game's activity, which it no longer holds.
                if (CommonUtils.isDestroyed(mContext)) {
                    cancel();
                    return;
                }
                Log.e("IceAntiAddictionTimer", "tourist 剩余在线时长: " + millisUntilFinished);
                // Saving every tick lets a restart resume within one tick of where this session
                // stopped.
                PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (CommonUtils.isDestroyed(mContext)) {
                    return;
                }
                // -1 makes later starts refuse at once; the date refresh only resets the minor
                // key, so this guest marker stays.
                PreferencesStorageUtil.setLongPref(mContext, KEY_TOURIST_ONLINE_TIMER_MILLS, -1);
                String msgStr = "您的游客时长已经达到了" + new DecimalFormat("#.0").format((float) totalTime / HOUR) + "个小时，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！如要继续体验游戏，请实名认证！";
                MessageDialog.InitDialog(mContext, msgStr, true).show();
            }
        };
        mCDT.start();
    }

    /**
     * Used when the minor's remaining budget would end inside 22:00 to 08:00; it counts down the
     * same remainder but posts a curfew check on each tick.
     */
    private void startCurfewTimer(long remain) {
        String msgStr = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时不可登录游戏，请合理安排游戏时间！";
        MessageDialog.InitDialog(mContext, msgStr, false).show();

        currentTime = remain;
        if (mCDT != null) { // 再次开始时先停掉上一个倒计时
            mCDT.cancel();
        }
        mCDT = new CountDownTimer(currentTime, countTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (CommonUtils.isDestroyed(mContext)) {
                    cancel();
                    return;
                }
                // Each tick saves the time left and posts a check. The handler shows the dialog
                // only while the hour is within 22:00 to 08:00.
                PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, millisUntilFinished);
                mHandler.sendEmptyMessage(MSG_UNDER_AGE_CURFEW);
            }

            @Override
            public void onFinish() {
                if (CommonUtils.isDestroyed(mContext)) {
                    return;
                }
                // -1 makes the next startUnderAgeTimer refuse until a new date resets the stored
                // budget.
                PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, -1);
                String msgStr = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，每日22时至次日8时，本游戏将不能为您提供服务！";
                MessageDialog.InitDialog(mContext, msgStr, true).show();
            }
        };
        mCDT.start();
    }

    private void startUnderAgeTimer() {

        // 如果日期已经变了，则刷新缓存时间
        if (isNewDate()) {
            // Writing today's date first keeps isNewDate false for the rest of the day, so the
            // reset below happens once per date.
            refreshCacheDate();
            // The reset uses the totalTime in force at that moment, so a later change in is_legal
            // on the same day does not change the stored remainder.
            PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, totalTime);
        }

        long remainTime = PreferencesStorageUtil.getLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS);
        Log.e("IceAntiAddictionTimer", "under age online time: " + remainTime);
        // The same three-way rule as the guest path, applied to the minor key.
        if (remainTime > 0) {
            /**
             * 如果剩余时间大于0
             */
            currentTime = remainTime;
        } else if (remainTime < 0) {
            /**
             * 如果剩余时间小于0，告诉用户已经下线了
             */
            String msgStr = "您今天已经在线" + new DecimalFormat("#.0").format((float) totalTime / HOUR) + "个小时了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！";
            MessageDialog.InitDialog(mContext, msgStr, true).show();
            return;
        } else {
            /**
             * 如果剩余时间等于0，可能是第一次刷新，重新初始化该值
             */
            currentTime = totalTime;
            PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, currentTime);
        }

        // 在线时间结束时若落在宵禁时段，改用宵禁倒计时
        if (isShouldStartCurfewTimer(currentTime)) {
            startCurfewTimer(currentTime);
            return;
        }

        if (mCDT != null) { // 再次开始时先停掉上一个倒计时
            mCDT.cancel();
        }
        mCDT = new CountDownTimer(currentTime, countTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (CommonUtils.isDestroyed(mContext)) {
                    cancel();
                    return;
                }
                Log.e("IceAntiAddictionTimer", "under age 剩余在线时长: " + millisUntilFinished);
                // After a resume this includes earlier sessions; with totalTime 90000, resuming at
                // 40000 and ticking at 39000 gives 51000 ms elapsed.
                long time = totalTime - millisUntilFinished;
                Message msg = new Message();
                msg.what = MSG_UNDER_AGE_COUNT_DOWN_TIMER;
                // Fits in an int because it never exceeds totalTime.
                msg.arg1 = (int) time;
                mHandler.sendMessage(msg);
                // Saved after the message is posted, so a restart resumes from this tick's
                // remainder.
                PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (CommonUtils.isDestroyed(mContext)) {
                    return;
                }
                // Setting -1 means the refusal dialog in startUnderAgeTimer shows on any restart
                // the same day.
                PreferencesStorageUtil.setLongPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_MILLS, -1);
                String msgStr = "您今天已经在线" + new DecimalFormat("#.0").format((float) totalTime / HOUR) + "个小时了，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您将被迫下线！";
                MessageDialog.InitDialog(mContext, msgStr, true).show();
            }
        };
        mCDT.start();
    }

    private boolean isNewDate() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String todayDateStr = f.format(new Date());
        String cacheDateStr = PreferencesStorageUtil.getStringPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_DATE, "");
        Log.e("IceAntiAddictionTimer", "todayDateStr: " + todayDateStr + "cacheDateStr: " + cacheDateStr + "..." + todayDateStr.equals(cacheDateStr));
        // Returns true whenever the stored yyyy-MM-dd string differs from today's, which makes
        // startUnderAgeTimer reset the budget.
        return !todayDateStr.equals(cacheDateStr);
    }

    /**
     * Same 22:00 to 08:00 window as isBanUnderAgeTime, but with no dialog, so the handler can
     * decide whether to show one.
     */
    private boolean isCurfewTime() {
        SimpleDateFormat f = new SimpleDateFormat("HH");
        Date d = new Date();
        int currentHour = Integer.parseInt(f.format(d));
        return currentHour >= 22 || currentHour < 8;
    }

    private boolean isShouldStartCurfewTimer(long remain) {
        SimpleDateFormat f = new SimpleDateFormat("HH");
        Date d = new Date();
        Log.e("IceAntiAddictionTimer", "stop: " + d);

        // Moves the date forward to the moment the countdown would end, now plus the remainder,
        // and then tests that hour against the window.
        d.setTime(System.currentTimeMillis() + remain);
        int stopHour = Integer.parseInt(f.format(d));
        Log.e("IceAntiAddictionTimer", "stop: " + d);
        return stopHour >= 22 || stopHour < 8;
    }

    /**
     * Pairs with isNewDate: once today's date is stored, the daily reset does not run again until
     * the date changes.
     */
    private void refreshCacheDate() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        PreferencesStorageUtil.setStringPref(mContext, KEY_UNDER_AGE_ONLINE_TIMER_DATE, f.format(d));
    }

    private String getUnderAgeOnlineTimerDateKey() {
        return "com.bradaria.antiaddiction.online.timer.date.userid:" + mUserId;
    }

    private String getUnderAgeOnlineTimerMillsKey() {
        return "com.bradaria.antiaddiction.under.age.online.timer.mills.userid:" + mUserId;
    }

    private String getTouristOnlineTimerMillsKey() {
        return "com.bradaria.antiaddiction.tourist.online.timer.mills.userid:" + mUserId;
    }
}

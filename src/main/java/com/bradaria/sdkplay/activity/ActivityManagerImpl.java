/*
 * Keeps a static list of open SDK screens so they can all be closed together. Screens add and
 * remove themselves, and every method locks on the class.
 */
package com.bradaria.sdkplay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的 SDK 界面
 */
public class ActivityManagerImpl {
    private static final List<Activity> activities = new ArrayList<>();

    static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有 SDK 界面 */
    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, because each finished screen's onDestroy runs later and then removes
        // nothing.
        activities.clear();
    }
}

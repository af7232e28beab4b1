/*
 * Reads and writes string and boolean settings in one private SharedPreferences file, so the
 * values outlive a restart. Each getConfig call builds a fresh wrapper from the activity that the
 * SDK init service returns. All wrappers open the same named file, so a value written through one
 * is seen through any other.
 */
package com.bradaria.sdkplay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradaria.newsdkplay.app.SDKServicesManager;

/**
 * SDK 的本地配置，保存在游戏的 SharedPreferences 中，重启后仍在。
 */
public class ConfigUtils {
    private static final String CONFIG_NAME = "bradaria_config";
    private final SharedPreferences mPreferences;

    private ConfigUtils(Context context) {
        mPreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigUtils getConfig() {
        return new ConfigUtils(SDKServicesManager.getInstance().initService().getActivity());
    }

    public void setProperty(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setProperty(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getPropertyAsString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent; a key stored as a boolean makes getString
        // throw ClassCastException.
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getPropertyAsBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }
}

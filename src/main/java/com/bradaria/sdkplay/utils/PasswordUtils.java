/*
 * Keeps a list of saved accounts as a JSON array: name, password, last login time and avatar URL.
 * The array is encrypted with AesUtils and stored in a ConfigUtils property. When a stored
 * permission flag is set, a copy is also written to a file under the app's Android/data directory
 * on external storage. checkoutUser loads the list, drops entries with the same name, appends a
 * fresh entry with the current time and saves the whole list. Loading prefers the config property
 * and reads the file only when that yields an empty string. Encryption and decryption failures
 * become empty strings.
 */
package com.bradaria.sdkplay.utils;

import android.util.Log;

import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.sdkplay.open.info.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordUtils {
    private static final String USERS_FILE_NAME = "/icesimbaconfig.a";
    /**
     * This is evaluated when the class is first initialized, so the service chain must already
     * return an activity at that point or initialization fails.
     */
    private static final String USERS_DIR = "/Android/data/"+getPackageName()+"/bradaria";

    private static final String KEY_PROPERTY_USERS = "bradaria_users";

    public static void saveUsers(List<User> users) {
        JSONArray ay = new JSONArray();
        // A null or empty list writes nothing, so an empty list cannot clear what is already
        // stored.
        if (users != null && users.size()> 0) {
            try {
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    // Entries with an empty name or password are left out; null values are not
                    // filtered here.
                    if("".equals(user.getUserName()) || "".equals(user.getPas())){
                        continue;
                    }
                    JSONObject ob = new JSONObject();
                    ob.put("username", user.getUserName());
                    ob.put("password", user.getPas());
                    ob.put("lastlogintime", user.getLastLoginTime());
                    ob.put("headurl", user.getAvatarUrl());
                    ay.put(ob);
                }
            } catch (JSONException e) {
                Log.e("Save File Exception", e.toString());
            }
            // The same encrypted text goes to both stores, and the file copy is written only when
            // the permission flag is true.
            ConfigUtils.getConfig().setProperty(KEY_PROPERTY_USERS,
                    encry(ay.toString()));
            if(isPermission()){
                FileUtil.saveFileToSDCardCustomDir(encry(ay.toString()), USERS_DIR,
                    USERS_FILE_NAME);
            }
        }

    }

    public static void addOneUser(String userId, String pas) {
        checkoutUser(userId, pas);
    }

    public static void checkoutUser(String userId, String pas) {
        List<User> users = doLoad();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserName().equals(userId)) {
                users.remove(i);
            }
        }
        User user = new User();
        user.setUserName(userId);
        user.setPas(pas);
        // Time is stored in milliseconds since the epoch.
        user.setLastLoginTime(System.currentTimeMillis());
        user.setAvatarUrl("");
        users.add(user);
        saveUsers(users);
    }

    public static String getLoginUserId() {
        ConfigUtils config = ConfigUtils.getConfig();
        String userId = "";
        // The stored login id is decrypted, and any failure leaves the empty string.
        String encrypted = config.getPropertyAsString("login_user_id", "");
        try {
            userId = AesUtils.decryptString(encrypted);
        } catch (Exception e) {

        }
        return userId;
    }

    private static List<User> doLoad() {
        List<User> us = new ArrayList<>();
        String data = ConfigUtils.getConfig().getPropertyAsString(KEY_PROPERTY_USERS, "");
        // decry turns any decryption failure into an empty string, and that empty string is what
        // triggers the file fallback below.
        data = decry(data);
        if("".equals(data)){
            if(isPermission()){
                data = FileUtil.loadFileFromSDCard(USERS_DIR, USERS_FILE_NAME);
                data = decry(data);
            }
        }
        if (data == null) {
            return us;
        }
        try {
            // An empty or non-array string throws JSONException, which is caught below and gives
            // an empty list.
            JSONArray ay = new JSONArray(data);
            if (ay.length() > 0) {
                for (int i = 0; i < ay.length(); i++) {
                    JSONObject jo = ay.getJSONObject(i);
                    if (jo != null) {
                        User user = new User();
                        if("".equals(user.getUserName()) || "".equals(user.getPas())){
                            continue;
                        }
                        // getString and getLong throw when a key is missing, which ends parsing;
                        // users read before that point stay in the list.
                        user.setUserName(jo.getString("username"));
                        user.setPas(jo.getString("password"));
                        user.setLastLoginTime(jo.getLong("lastlogintime"));
                        user.setAvatarUrl(jo.getString("headurl"));
                        us.add(user);
                    }
                }
            }

        } catch (JSONException e) {
            Log.e("Save File Exception", e.toString());
        }
        return us;
    }

    public static List<User> queryUsers() {
        return doLoad();
    }

    private static String decry(String value ){
        String en="";
        try {
            en = AesUtils.decryptString(value);
        } catch (Exception e) {
        }
        return en;
    }

    private static String encry(String value ){
        String en = "";
        try {
            en = AesUtils.encryptString(value);
        } catch (Exception e) {
        }
        return en;
    }

    /**
     * The flag is persisted in config and defaults to false, so the file copy is neither written
     * nor read until it is set to true.
     */
    public static void setPermission(boolean isPermission){
        ConfigUtils.getConfig().setProperty("write_to_sd_permission", isPermission);
    }

    public static boolean isPermission(){
        return ConfigUtils.getConfig().getPropertyAsBool("write_to_sd_permission", false);
    }

    private static String getPackageName(){
       return SDKServicesManager.getInstance().initService().getActivity().getPackageName();
    }
}

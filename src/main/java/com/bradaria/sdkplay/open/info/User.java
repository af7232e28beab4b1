/*
 * Plain holder for one saved account, with a getter and setter per field and no checks. String
 * fields are null and lastLoginTime is 0 until set.
 */
package com.bradaria.sdkplay.open.info;

/**
 * 本机保存的账号
 */
public class User {
    private String userName;
    private String pas;
    /**
     * Its unit and clock are whatever the setter's caller uses; nothing here converts it.
     */
    private long lastLoginTime;
    private String avatarUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPas() {
        return pas;
    }

    public void setPas(String pas) {
        this.pas = pas;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}

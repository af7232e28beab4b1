// Stand-in for the Tencent QQ sign-in SDK, written for this project; not the vendor's code.
package com.tencent.connect.auth;

/** The signed-in QQ identity of one app id: openid, access token and when it expires. */
public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Sets the token and its lifetime in seconds from now. A lifetime that is not a number leaves
     * the token already expired.
     */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds == null ? "" : expiresInSeconds.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAtMillis = System.currentTimeMillis() + Math.max(0, seconds) * 1000L;
    }

    /** True when an openid and an unexpired access token are set. */
    public boolean isSessionValid() {
        return openId != null && !openId.isEmpty()
                && accessToken != null && !accessToken.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }
}

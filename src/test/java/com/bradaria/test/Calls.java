/*
 * Test double for six SDK callback interfaces: each success, fail or cancel becomes a short line
 * appended to log, and the latest user, token or holiday result is kept in public fields for
 * assertions. Tests poll any() or last() while callbacks may come from another thread, so adding
 * to and reading the log share the object's lock.
 */
package com.bradaria.test;

import com.bradaria.newsdkplay.app.BindGuestCallback;
import com.bradaria.newsdkplay.app.GetNewTokenCallBack;
import com.bradaria.newsdkplay.app.HolidayCheckCallback;
import com.bradaria.newsdkplay.app.LoginCallback;
import com.bradaria.newsdkplay.app.PayCallback;
import com.bradaria.newsdkplay.app.RealNameAuthCallback;
import com.bradaria.newsdkplay.services.HolidayResult;
import com.bradaria.newsdkplay.services.TokenResult;
import com.bradaria.newsdkplay.services.UserResult;

import java.util.ArrayList;
import java.util.List;

/** Records what the SDK's callbacks receive, in order, as short lines such as "fail 10002". */
public class Calls implements LoginCallback, BindGuestCallback, GetNewTokenCallBack, PayCallback,
        RealNameAuthCallback, HolidayCheckCallback {
    public final List<String> log = new ArrayList<>();
    public UserResult user;
    public TokenResult token;
    public HolidayResult holiday;

    public synchronized String last() {
        return log.isEmpty() ? null : log.get(log.size() - 1);
    }

    public synchronized boolean any() {
        return !log.isEmpty();
    }

    private synchronized void add(String line) {
        log.add(line);
    }

    @Override
    public void success(String code, UserResult userResult) {
        user = userResult;
        add("success " + code + " " + userResult.getUserId());
    }

    @Override
    public void success(String code, String orderId) {
        add("success " + code + " " + orderId);
    }

    @Override
    public void success(TokenResult tokenResult) {
        token = tokenResult;
        add("token " + tokenResult.getSubject());
    }

    @Override
    public void success(boolean forced, int age) {
        add("success " + forced + " " + age);
    }

    @Override
    public void success(HolidayResult holidayResult) {
        holiday = holidayResult;
        add("holiday " + holidayResult.isLegal());
    }

    @Override
    public void fail(String code, String msg) {
        add("fail " + code);
    }

    @Override
    public void cancel() {
        add("cancel");
    }
}

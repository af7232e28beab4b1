package com.bradaria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.antiaddiction.view.GuestMessageDialog;
import com.bradaria.antiaddiction.view.MessageDialog;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.app.SimbaSdkConfig;
import com.bradaria.sdkplay.activity.ActivityManagerImpl;
import com.bradaria.sdkplay.net.OkHttpUtils;
import com.bradaria.sdkplay.view.AccountListDialog;
import com.bradaria.sdkplay.view.AntiAddictionTipsDialog;
import com.bradaria.sdkplay.view.LoadingDialog;
import com.bradaria.standin.SdkStandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A game activity with the SDK initialised against a fresh stand-in server, and the steps a
 * player takes: open the screen the SDK started, click, type, wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkStandInServer server;
    protected String host;
    protected Activity game;

    @Before
    public void startSdk() {
        server = new SdkStandInServer("demo-client", "demo-secret");
        host = server.start();
        OkHttpUtils.okHttpClient = server.client();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        init(true);
    }

    /** (Re)initialises the SDK from the game activity, as a game does at start. */
    protected void init(boolean antiAddiction) {
        SDKServicesManager.getInstance().init(game, new SimbaSdkConfig(host, host, antiAddiction));
    }

    @After
    public void stopSdk() {
        LoadingDialog.close();
        AccountListDialog.close();
        MessageDialog.InitDialog(game, "", false).dismiss();
        GuestMessageDialog.InitDialog(game, "", false).dismiss();
        AntiAddictionTipsDialog.InitDialog(game).dismiss();
        ActivityManagerImpl.finishAllActivity();
        server.stop();
        OkHttpUtils.okHttpClient = null;
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen the SDK asked to start next; it must be of the given class. */
    protected <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextIntent();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen asked for, skipping permission requests; null when none. */
    protected Intent nextIntent() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    protected View view(Activity activity, String id) {
        View view = activity.findViewById(CommonUtils.getResourceById(activity, id));
        assertNotNull(id, view);
        return view;
    }

    /** A player's tap: taps closer than 500 ms apart are dropped by the screens. */
    protected void click(Activity activity, String id) {
        click(view(activity, id));
    }

    protected void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** A phone account on the server, made as the SDK's register screen makes one. */
    protected void account(String phone, String password) {
        try {
            post(host + "/simba-sdk/api/v1/send-verify-code?phoneNumber=" + phone, "{}");
            post(host + "/simba-sdk/api/v1/register", new JSONObject().put("source", "Simba").put("platformId", phone)
                    .put("password", password).put("payload", server.lastCode(phone)).put("appId", "demo-client").toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts JSON to the stand-in server; answers the body. */
    protected String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, OkHttpUtils.JSON)).build();
        try (Response response = server.client().newCall(request).execute()) {
            return response.body().string();
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Drives the SDK's privacy and agreement dialogs, their web pages, the exit screen, the notice
 * overlay and the screenshot helper under Robolectric. The two dialogs come from static InitDialog
 * calls that can return the same instance across calls, so the After method dismisses both and
 * hides the overlay to keep one test's windows out of the next. Small helpers resolve resource ids
 * by name, list the views a shadow window manager holds, and read a WebView's last loaded URL.
 */
package com.bradaria.sdkplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.newsdkplay.app.FirstPrivacyPolicyCallBack;
import com.bradaria.sdkplay.activity.ExitActivity;
import com.bradaria.sdkplay.activity.PrivacyPolicyActivity;
import com.bradaria.sdkplay.activity.UserAgreementActivity;
import com.bradaria.sdkplay.utils.FileDirectoryUtils;
import com.bradaria.sdkplay.utils.ScreenShotUtils;
import com.bradaria.sdkplay.utils.WindowUtils;
import com.bradaria.test.SdkTestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class PrivacyAndScreensTest extends SdkTestBase {

    @After
    public void closeDialogsAndOverlay() {
        FirstPrivacyPolicyDialog.InitDialog(game).dismiss();
        AgreementDialog.InitDialog(game).dismiss();
        WindowUtils.hidePopupWindow();
    }

    /**
     * Tests know views only by resource name, so ids are looked up at run time.
     */
    private int id(String name) {
        return CommonUtils.getResourceById(game, name);
    }

    /**
     * The shadow window manager records every view added to it, which is how overlays are counted.
     */
    private List<View> overlays(WindowManager windows) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    private String loadedUrl(Activity screen, String webView) {
        return shadowOf((WebView) view(screen, webView)).getLastLoadedUrl();
    }

    @Test
    public void firstPrivacyDialogOpensBothPagesAndAgreeIsRemembered() {
        List<String> calls = new ArrayList<>();
        FirstPrivacyPolicyCallBack callBack = new FirstPrivacyPolicyCallBack() {
            @Override
            public void agree() {
                calls.add("agree");
            }

            @Override
            public void refuse() {
                calls.add("refuse");
            }
        };
        FirstPrivacyPolicyDialog.showDialog(game, callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(id("privacy_policy_tip_text"));
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Links are sorted by start offset so index i follows reading order: agreement, privacy,
        // agreement, privacy.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        assertEquals(4, links.length);
        for (int i = 0; i < 4; i++) {
            String link = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
            assertEquals(i % 2 == 0 ? "《示例科技用户协议》" : "《示例科技隐私政策》", link);
            // Clicking an even-index link opens the user agreement screen and an odd one the
            // privacy screen, each WebView loading its own page.
            links[i].onClick(tip);
            if (i % 2 == 0) {
                assertEquals("http://sdkweb.example/agreement.html", loadedUrl(next(UserAgreementActivity.class), "wv_yhxy"));
            } else {
                assertEquals("http://sdkweb.example/privacy.html", loadedUrl(next(PrivacyPolicyActivity.class), "wv_syxy"));
            }
        }
        // "close" and "close_btn" call refuse() and then System.exit(0): not clicked here.
        assertTrue(calls.isEmpty());
        // Only ok_btn calls agree, and it also closes the dialog.
        click(dialog.findViewById(id("ok_btn")));
        assertEquals(Arrays.asList("agree"), calls);
        assertFalse(dialog.isShowing());

        // Once agreed, showing again calls agree at once and leaves the same dialog off screen.
        FirstPrivacyPolicyDialog.showDialog(game, callBack);
        assertEquals(Arrays.asList("agree", "agree"), calls);
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
    }

    @Test
    public void aDestroyedActivitysDialogStopsListeningAndIsRebuilt() {
        // A separate host with an accelerometer lets the test watch the dialog's sensor listener
        // apart from the game context.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        SensorManager sensors = (SensorManager) host.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Dialog old = FirstPrivacyPolicyDialog.InitDialog(host.get());
        assertTrue(shadowOf(sensors).getListeners().isEmpty()); // not on screen yet
        FirstPrivacyPolicyDialog.showDialog(host.get(), null);
        // After the looper runs, the shown dialog has registered exactly one listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        host.destroy();
        Dialog shown = ShadowDialog.getLatestDialog(); // the platform closes a destroyed activity's windows
        // Removing the decor view is what detaches the dialog, and its listener must go with it.
        shown.getWindow().getWindowManager().removeViewImmediate(shown.getWindow().getDecorView());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // A later show with another context builds a new dialog rather than reusing the one tied
        // to the destroyed host.
        FirstPrivacyPolicyDialog.showDialog(game, null);
        assertTrue(ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementDialogLoadsThePageAndCloseClearsIt() {
        AgreementDialog dialog = AgreementDialog.InitDialog(game);
        dialog.show();
        WebView page = dialog.findViewById(id("wv_syxy"));
        assertEquals("http://sdkweb.example/agreement.html", shadowOf(page).getLastLoadedUrl());
        // Closing must dismiss the dialog, detach and destroy its WebView, and make the next
        // InitDialog build a new dialog.
        click(dialog.findViewById(id("close")));
        assertFalse(dialog.isShowing());
        assertNull(page.getParent());
        assertTrue(shadowOf(page).wasDestroyCalled());
        assertNotSame(dialog, AgreementDialog.InitDialog(game));
    }

    @Test
    public void exitDialogClosesOnEveryButtonAndDropsFastRepeats() {
        String[] buttons = {"btn_exit_ensure", "btn_exit_cancel", "back", "close"};
        // Each button gets a fresh ExitActivity; only the ensure button sets RESULT_OK, every
        // other one RESULT_CANCELED.
        for (String button : buttons) {
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            click(exit, button);
            assertTrue(button, exit.isFinishing());
            assertEquals(button.equals("btn_exit_ensure") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        }
        // These taps come straight after the loop's last one, so the guarded ensure and close
        // buttons ignore them and the screen stays open.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        view(exit, "btn_exit_ensure").performClick(); // right after the tap above
        view(exit, "close").performClick();
        assertFalse(exit.isFinishing());
        view(exit, "btn_exit_cancel").performClick(); // cancel has no guard
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noticeOverlayIsAddedOnceAndRemoved() {
        // The overlay goes to the application context's window manager, so views are counted there
        // before and after.
        WindowManager windows = (WindowManager) game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int before = overlays(windows).size();
        WindowUtils.showPopupWindow(game);
        // A second show while the overlay is up adds nothing, so the count rises by one only.
        WindowUtils.showPopupWindow(game);
        List<View> views = overlays(windows);
        assertEquals(before + 1, views.size());
        assertTrue(views.get(views.size() - 1).findViewById(id("bradaria_notice_bindfl")) != null);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) views.get(views.size() - 1).getLayoutParams()).type);
        // Hiding removes the view and resets the static isShown flag.
        WindowUtils.hidePopupWindow();
        assertEquals(before, overlays(windows).size());
        assertFalse(WindowUtils.isShown);
    }

    @Test
    public void screenshotIsWrittenAndReported() {
        // myShot writes userInfo.png into the photo save directory and toasts the success text
        // followed by the directory and file name.
        ScreenShotUtils.myShot(game);
        File shot = new File(FileDirectoryUtils.Photo_Save_Dir, "userInfo.png");
        assertTrue(shot.length() > 0);
        assertEquals("图片保存成功！\n" + FileDirectoryUtils.Photo_Save_Dir + "userInfo.png", toast());
    }
}

/*
 * A single end-to-end test runs the example game under Robolectric against the test server.
 * Starting the game opens the SDK login screen, where the player accepts the privacy policy and
 * registers by phone with the code the server issued. The first answer must then be a successful
 * login. An adult's real-name record is posted for user 1, and gems are bought through the
 * alipayBtn payment button. The result screen's order check shows an unpaid toast, and closing the
 * screen delivers a cancelled payment as the second answer.
 */
package com.bradaria.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradaria.sdkplay.activity.LoginActivity;
import com.bradaria.sdkplay.activity.PayActivity;
import com.bradaria.sdkplay.activity.PayResultActivity;
import com.bradaria.sdkplay.activity.PhoneRegisterActivity;
import com.bradaria.test.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Runs the example game against the stand-in server, with Robolectric as the host: the player
 * registers and is logged in, has an adult's ID on record, buys gems with Alipay (the stand-in
 * leaves it unpaid), checks the order and closes the screen.
 */
public class ExampleGameRun extends SdkTestBase {

    @Test
    public void playerLogsInAndTriesAPayment() throws Exception {
        // host is the test server's base URL, passed in the way ExampleGameActivity reads it.
        Intent start = new Intent(game, ExampleGameActivity.class).putExtra(ExampleGameActivity.EXTRA_SDK_HOST, host);
        ExampleGameActivity example = Robolectric.buildActivity(ExampleGameActivity.class, start).setup().get();

        LoginActivity login = next(LoginActivity.class);
        // The policy box is ticked before phone registration is opened.
        click(login, "privacy_policy_agreement_checkbox");
        click(login, "phone_register");
        PhoneRegisterActivity register = next(PhoneRegisterActivity.class);
        type(register, "uet_phone_account", "13812345678");
        click(register, "tv_verification_code_timer");
        // The code the server recorded for this number is typed into uet_phone_password, and the
        // password into uet_phone_password_ensure.
        type(register, "uet_phone_password", server.lastCode("13812345678"));
        type(register, "uet_phone_password_ensure", "secret123");
        click(register, "agreement_checkbox");
        click(register, "btn_phone_register");
        // Registration logs the player in, and the login callback adds the first answer.
        await(() -> !example.answers.isEmpty());
        assertTrue(example.answers.get(0).startsWith("login success: code 0, user id 1"));

        post(host + "/maple/notoken/realname/auth", "{\"game_id\":\"demo-client\",\"game_secret\":\"demo-secret\","
                + "\"user_id\":\"1\",\"real_name\":\"张三\",\"id_number\":\"110101199001011234\"}");
        example.buyGems();
        PayActivity pay = next(PayActivity.class);
        click(pay, "alipayBtn");
        // The pay screen finishes after the payment button and hands over to the result screen.
        await(() -> pay.isFinishing());
        PayResultActivity result = next(PayResultActivity.class);
        click(result, "payFinishBtn");
        // The server leaves the order unpaid, so the check's toast reports it.
        await(() -> toast() != null && toast().contains("未支付"));
        System.out.println("[example game] order check: " + toast());
        click(result, "close");
        // Closing an unpaid result reaches the game as a cancel.
        assertEquals("payment cancelled", example.answers.get(1));
    }
}

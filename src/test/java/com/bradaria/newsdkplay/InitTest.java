/*
 * Checks SDK start-up in two ways. The first test reads back what SdkTestBase's initialisation
 * set: client id and secret, channel, third-party app ids, server hosts, and which login and pay
 * options are on. The second builds the login, pay and both anti-addiction services by hand around
 * an InitService that was never initialised. It then checks that each UI entry point answers fail
 * with code 2 through its callback.
 */
package com.bradaria.newsdkplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.test.SdkTestBase;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.services.AntiAddictionService;
import com.bradaria.newsdkplay.services.AntiAddictionServiceNew;
import com.bradaria.newsdkplay.services.LocalStorageService;
import com.bradaria.newsdkplay.services.PayService;
import com.bradaria.newsdkplay.services.RemoteServiceBuilder;
import com.bradaria.sdkplay.activity.SdkActivityManagerProxy;
import com.bradaria.sdkplay.open.info.PayInfo;
import com.bradaria.test.Calls;

import org.junit.Test;

public class InitTest extends SdkTestBase {

    @Test
    public void initReadsTheManifestAndWiresTheServices() {
        InitService initService = SDKServicesManager.getInstance().initService();
        LoginService loginService = SDKServicesManager.getInstance().loginService();
        assertTrue(initService.isSDKInit());
        assertEquals("demo-client", initService.getClientId());
        assertEquals("demo-secret", initService.getClientSecret());
        assertEquals("official", initService.getChannel());
        assertEquals("1101234567", initService.getQQAppId());
        assertEquals(host, initService.getSDKLoginHost());
        // The app id registered on the API object shows that init registered it.
        assertEquals("wx0123456789abcdef", ((StandInWXAPI) initService.getWeChatApi()).getRegisteredAppId());
        // Tourist login and both third-party logins must all be switched on.
        assertTrue(loginService.getTouristLogin() && loginService.getQQLogin() && loginService.getWXLogin());
        assertEquals(host, loginService.getBaseUrl());
        assertEquals(host, SDKServicesManager.getInstance().payService().getBaseUrl());
        assertTrue(SDKServicesManager.getInstance().payService().getQQPay());
    }

    @Test
    public void servicesRefuseUntilTheSdkIsInitialised() throws Exception {
        LocalStorageService storage = new LocalStorageService(game);
        // Created from stored config but never initialised, unlike the instance SdkTestBase sets
        // up.
        InitService notInit = new InitService(storage.getSDKConfig(), storage);
        RemoteServiceBuilder builder = new RemoteServiceBuilder();
        // Build order follows the dependencies: login needs init, the new anti-addiction service
        // needs login, pay needs both, and the older anti-addiction service needs login.
        LoginService login = (LoginService) builder.buildLoginService(notInit, storage.getLoginServiceState(),
                new ExceptionHandler(notInit), new SdkActivityManagerProxy(storage));
        AntiAddictionServiceNew ageService = (AntiAddictionServiceNew) builder.buildAntiAddictionServiceNew(
                storage.getAntiAddictionNewConfig(), notInit, login);
        PayService pay = (PayService) builder.buildPayService(storage.getPayConfig(), notInit, login, ageService);
        AntiAddictionService antiAddiction = (AntiAddictionService) builder.buildAntiAddictionService(
                storage.getAntiAddictionConfig(), notInit, login);
        // One Calls object records all four answers in call order.
        Calls calls = new Calls();
        login.loginWithUI(game, calls);
        login.switchAccount(game, calls);
        pay.payWithUI(game, new PayInfo(), calls);
        antiAddiction.realNameAuth(game, "1", calls);
        // Each entry point refuses with code 2 and does not go on with its flow.
        assertEquals(java.util.Arrays.asList("fail 2", "fail 2", "fail 2", "fail 2"), calls.log);
    }
}

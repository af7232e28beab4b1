/*
 * Assembles the SDK's remote services, each from a base host, a map from an API enum constant's
 * name to its endpoint path, and the collaborators that service needs. The login and pay hosts
 * come from InitService when set, and otherwise use a fixed default. Both anti-addiction services
 * always use fixed hosts. Each builder returns the concrete service typed as RemoteService. The
 * pay builder takes an existing LoginService and AntiAddictionServiceNew, and both anti-addiction
 * builders take a LoginService, so login must be built before them and the new anti-addiction
 * service before pay.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.ExceptionHandler
import com.bradaria.sdkplay.activity.SdkActivityManager

class RemoteServiceBuilder {
    fun buildLoginService(
        initService: InitService,
        loginState: LoginServiceState,
        exceptionHandler: ExceptionHandler,
        activityManager: SdkActivityManager
    ): RemoteService {
        // A null SDKLoginHost falls back to the default host; any non-null value, even a blank
        // one, is used as given.
        val host = initService.SDKLoginHost ?: "https://login.sdk.example"
        // Endpoints are keyed by each LoginServiceApi constant's name string; the RebindPhone path
        // holds a literal {platformId} placeholder.
        return LoginService(
            host,
            mapOf(
                LoginServiceApi.Register.name to "/simba-sdk/api/v1/register",
                LoginServiceApi.Login.name to "/simba-sdk/api/v1/login",
                LoginServiceApi.RefreshToken.name to "/simba-sdk/api/v1/refresh-tokens",
                LoginServiceApi.ChangePassword.name to "/simba-sdk/api/v1/change-password",
                LoginServiceApi.SendVerifyCode.name to "/simba-sdk/api/v1/send-verify-code",
                LoginServiceApi.CheckVerifyCode.name to "/simba-sdk/api/v1/check-verify-code",
                LoginServiceApi.RebindPhone.name to "/simba-sdk/api/v1/users/{platformId}/rebind-phone",
                LoginServiceApi.BindGuestUser.name to "/simba-sdk/api/v1/bind-guest-user"
            ),
            initService,
            loginState,
            exceptionHandler,
            activityManager
        )
    }

    fun buildPayService(
        payConfig: PayConfig,
        initService: InitService,
        loginService: LoginService,
        antiAddictionServiceNew: AntiAddictionServiceNew
    ): RemoteService {
        // Same null fallback as the login host; the default pay host uses plain HTTP on port 7001.
        val host = initService.SDKPayHost ?: "http://pay.sdk.example:7001"
        // PaymentRecord maps to a full URL on the real-name host rather than a path under the pay
        // host.
        return PayService(
            host,
            mapOf(
                PayServiceApi.AlipayPay.name to "/iceapi/v1/pay/alipay",
                PayServiceApi.WeChatPay.name to "/iceapi/v1/pay/wechat",
                PayServiceApi.QQPay.name to "/iceapi/v1/pay/qpay",
                PayServiceApi.QueryOrders.name to "/iceapi/v1/search/order",
                PayServiceApi.QueryPaid.name to "/iceapi/v1/search/order_paied",
                PayServiceApi.PaymentRecord.name to "https://realname.sdk.example/maple/notoken/realname/payment/record"
            ),
            payConfig,
            initService,
            loginService,
            antiAddictionServiceNew
        )
    }

    fun buildAntiAddictionService(
        antiAddictionConfig: AntiAddictionConfig,
        initService: InitService,
        loginService: LoginService
    ): RemoteService {
        // The host is fixed here, so InitService host settings do not affect this service.
        return AntiAddictionService(
            "https://realname.sdk.example",
            mapOf(
                AntiAddictionServiceApi.RealNameAuth.name to "/maple/notoken/realname/auth",
                AntiAddictionServiceApi.RealNameAuthStatus.name to "/maple/notoken/realname/auth/status",
                AntiAddictionServiceApi.HolidayCheck.name to "/maple/notoken/realname/holiday/check",
            ),
            antiAddictionConfig,
            initService,
            loginService
        )
    }

    fun buildAntiAddictionServiceNew(
        antiAddictionNewConfig: AntiAddictionNewConfig,
        initService: InitService,
        loginService: LoginService
    ): RemoteService {
        // The host is fixed, and endpoints are keyed by AntiAddictionServiceNewApi constant names.
        return AntiAddictionServiceNew(
            "https://anti-addiction.sdk.example",
            mapOf(
                AntiAddictionServiceNewApi.RealNameAuth.name to "/api/v1/authentication/check",
                AntiAddictionServiceNewApi.CheckRealNameAuth.name to "/api/v1/authentication",
                AntiAddictionServiceNewApi.Heartbeats.name to "/api/v1/heartbeats",
            ),
            antiAddictionNewConfig,
            initService,
            loginService
        )
    }

}

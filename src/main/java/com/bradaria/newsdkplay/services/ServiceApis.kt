package com.bradaria.newsdkplay.services

// The endpoint names each service looks its paths up by (see RemoteServiceBuilder).

enum class LoginServiceApi {
    Register, Login, RefreshToken, ChangePassword, SendVerifyCode, CheckVerifyCode, RebindPhone, BindGuestUser
}

enum class PayServiceApi {
    AlipayPay, WeChatPay, QQPay, QueryOrders, QueryPaid, PaymentRecord
}

enum class AntiAddictionServiceApi {
    RealNameAuth, RealNameAuthStatus, HolidayCheck
}

enum class AntiAddictionServiceNewApi {
    RealNameAuth, CheckRealNameAuth, Heartbeats
}

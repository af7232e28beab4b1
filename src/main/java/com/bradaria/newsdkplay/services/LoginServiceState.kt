/*
 * Holds one login session's mutable state in a single data class: credentials, SDK tokens,
 * identity, login-mode flags and the login and bind-guest callbacks; every property is a var, so
 * holders update it in place.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.BindGuestCallback
import com.bradaria.newsdkplay.app.LoginCallback

/**
 * Only touristLogin, qqLogin and wXLogin have defaults (false); every other property, even the
 * nullable callbacks, must be passed to the constructor.
 */
data class LoginServiceState(
    var userName: String,
    var userPassword: String,
    var sdkRefreshToken: String,
    var sdkAccessToken: String,
    var sdkServiceTokens: String,
    var isThirdPartLogin: Boolean,
    var loginSource: String,
    var userId: String,
    var deviceId: String,
    var subject: String,
    var oldPhone: String,
    var oldCode: String,
    var isLogined: Boolean,
    var isTouristMode: Boolean,
    var isClickVer: Boolean,
    var isAutoLogin: Boolean,
    var useNewRealnameAuth: Boolean,
    var touristLogin: Boolean = false,
    var qqLogin: Boolean = false,
    var wXLogin: Boolean = false,
    var loginCallback: LoginCallback?,
    var bindGuestCallback: BindGuestCallback?
)

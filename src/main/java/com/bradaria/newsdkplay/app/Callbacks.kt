/*
 * Each interface carries one call's outcome back to the game. Most pair a success with fail(code,
 * msg), where msg may be null. Login, pay and guest binding can also end in cancel.
 */
package com.bradaria.newsdkplay.app

import com.bradaria.newsdkplay.services.HolidayResult
import com.bradaria.newsdkplay.services.TokenResult
import com.bradaria.newsdkplay.services.UserResult

// The callbacks a game hands to the SDK's public calls.

interface LoginCallback {
    fun success(code: String, userResult: UserResult)
    fun fail(code: String, msg: String?)
    fun cancel()
}

interface BindGuestCallback {
    fun cancel()
}

interface GetNewTokenCallBack {
    fun success(tokenResult: TokenResult)
    fun fail(code: String, msg: String?)
}

interface PayCallback {
    /**
     * orderId is nullable, so a successful payment may arrive without an order id.
     */
    fun success(code: String, orderId: String?)
    fun fail(code: String, msg: String?)
    fun cancel()
}

interface RealNameAuthCallback {
    fun success(forced: Boolean, age: Int)
    fun fail(code: String, msg: String?)
}

interface HolidayCheckCallback {
    fun success(holidayResult: HolidayResult)
    fun fail(code: String, msg: String?)
}

interface AntiAddictionTipsCallBack {
    fun confirm()
}

interface FirstPrivacyPolicyCallBack {
    fun agree()
    fun refuse()
}

interface NewRealNameAuthCallback

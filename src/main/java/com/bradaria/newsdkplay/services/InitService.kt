/*
 * Copies configuration into a shared SDKConfig and exposes it through getters. init must run
 * first, with a non-null activity. It reads the channel, client credentials and app ids from the
 * application's manifest metadata through LocalStorageService, and stores the caller's hosts and
 * anti-addiction switch. It then creates and registers the WeChat API, obtains the QQ pay API and
 * finally sets isSDKInit. Every getter reads the same SDKConfig instance, so anything else holding
 * that instance sees the same values. The string constants are result codes grouped by area.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.api.OpenApiFactory

class InitService(private val sdkConfig: SDKConfig, private val localStorageService: LocalStorageService) {
    val SUCCESS = "0"

    val UNKNOWN_ERROR = "1"
    val SDK_NOT_INIT = "2"
    val USER_NOT_LOGIN = "3"

    val JSON_EXCEPTION = "4"
    val UNKNOWN_HOST_EXCEPTION = "5"
    val USERRESULT_IS_NULL = "6"

    // 支付的返回错误码
    val ORDER_NUMBER_IS_NULL = "3000"
    val PAY_CHECK_FAIL = "3001"
    // QQ支付的返回错误码
    val QQ_PAY_PARAMETERS_ERROR = "3010"
    val QQ_RESPONSE_IS_NULL = "3011"
    // 微信支付状态码
    val WECHAT_PAY_FAILED = "3020"
    val WECHAT_PAY_CANCEL = "3021"

    // 需要提供游戏中activity， sdkLoginHost为SDK登陆接口地址，sdkPayHost为SDK支付接口地址，antiAddictionEnable为防沉迷开关
    fun init(activity: Activity?, sdkLoginHost: String?, sdkPayHost: String?, antiAddictionEnable: Boolean?) {
        if (activity == null) {
            throw IllegalArgumentException("Activity is null!")
        }
        sdkConfig.activity = activity
        sdkConfig.channel = localStorageService.getMetaData(activity, "bradaria_channel")
        sdkConfig.clientId = localStorageService.getMetaData(activity, "client_id")
        sdkConfig.clientSecret = localStorageService.getMetaData(activity, "client_secret")
        // The QQ app id is kept as an integer in metadata, so it is read with getInt and turned
        // into text.
        sdkConfig.qqAppId = localStorageService.getIntMetaDataAsString(activity, "qq_app_id")
        sdkConfig.weChatAppId = localStorageService.getMetaData(activity, "wechat_app_id") // 获取APPID
        sdkConfig.sdkLoginHost = sdkLoginHost
        sdkConfig.sdkPayHost = sdkPayHost
        sdkConfig.antiAddictionEnable = antiAddictionEnable

        // 微信API初始化
        sdkConfig.weChatApi = WXAPIFactory.createWXAPI(activity, sdkConfig.weChatAppId, true)
        // 微信API注册
        sdkConfig.weChatApi!!.registerApp(sdkConfig.weChatAppId)
        // qq支付api注册
        sdkConfig.qqPayApi = OpenApiFactory.getInstance(activity, sdkConfig.qqAppId)
        // This is set last, so the flag becomes true only after every step above has finished
        // without throwing.
        sdkConfig.isSDKInit = true
    }

    val activity: Activity?
        get() = sdkConfig.activity
    fun getChannel(): String? {
        return sdkConfig.channel
    }

    val clientId: String
        get() = sdkConfig.clientId

    val clientSecret: String
        get() = sdkConfig.clientSecret

    fun getQQAppId(): String? {
        return sdkConfig.qqAppId
    }

    val SDKLoginHost: String?
        get() = sdkConfig.sdkLoginHost

    val SDKPayHost: String?
        get() = sdkConfig.sdkPayHost

    /**
     * This throws NullPointerException if it is called before init, because the API is only
     * created there.
     */
    fun getWeChatApi(): IWXAPI {
        return sdkConfig.weChatApi!!
    }

    /**
     * This throws NullPointerException before init, for the same reason as getWeChatApi.
     */
    fun getQQPayApi(): IOpenApi {
        return sdkConfig.qqPayApi!!
    }

    /**
     * A null switch counts as enabled. For example, init(activity, host, host, null) makes this
     * true.
     */
    val isAntiAddictionEnabled: Boolean
        get() = if (sdkConfig.antiAddictionEnable == null) {
            true
        } else {
            sdkConfig.antiAddictionEnable!!
        }

    val isSDKInit: Boolean
        get() = sdkConfig.isSDKInit

    fun setIsBindGuest(isBindGuest: Boolean?) {
        sdkConfig.isBindGuest = isBindGuest
    }

    /**
     * This throws NullPointerException when the stored flag is null, for example after
     * setIsBindGuest(null).
     */
    fun isBindGuest() : Boolean {
        return sdkConfig.isBindGuest!!
    }
}

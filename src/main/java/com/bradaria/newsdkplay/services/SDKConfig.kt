/*
 * Carries the integration settings as mutable fields: the host Activity, channel, client
 * credentials, optional login and pay hosts, nullable anti-addiction and guest-binding flags, QQ
 * and WeChat app ids with their API handles, and an init flag.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mobileqq.openpay.api.IOpenApi

data class SDKConfig(
    var activity: Activity?,
    var channel: String, //渠道
    var clientId: String,
    var clientSecret: String,
    var sdkLoginHost: String?, //登录接口服务地址
    var sdkPayHost: String?, //支付接口服务地址
    var antiAddictionEnable: Boolean?, //是否开启防沉迷需要：如果所接游戏不需要防沉迷，则这里设为false
    var isBindGuest: Boolean?, //是否游客登录后强制绑定账号需要：如果所接游戏需要实名认证+账号绑定，则这里设为true
    var qqAppId: String,
    var weChatAppId: String,
    var weChatApi: IWXAPI?,
    var qqPayApi: IOpenApi?,
    var isSDKInit: Boolean
)

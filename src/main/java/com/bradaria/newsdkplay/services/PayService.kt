/*
 * Gates an in-game purchase behind SDK initialisation, login and an anti-addiction spending check
 * before opening PayActivity. payWithUI stores the purchase in the shared PayConfig, converts the
 * price to fen and passes it to paymentDetecting. paymentDetecting asks the PaymentRecord endpoint
 * how much the user has already paid and picks a rule id from the user's age. An empty rule id
 * passes; any other id shows a dialog and fails the callback. The properties only read PayConfig,
 * so they reflect whatever payWithUI last stored.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.bradaria.antiaddiction.open.Callback
import com.bradaria.antiaddiction.view.GuestMessageDialog
import com.bradaria.antiaddiction.view.MessageDialog
import com.bradaria.newsdkplay.OkHttpWrapper
import com.bradaria.newsdkplay.app.PayCallback
import com.bradaria.sdkplay.activity.PayActivity
import com.bradaria.sdkplay.open.info.PayInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * All purchase state lives in payConfig rather than in this class, so the getters below return
 * whatever was last written there.
 */
class PayService(
    baseUrl: String,
    urls: Map<String, String>,
private val payConfig: PayConfig,
private val initService: InitService,
private val loginService: LoginService,
private val antiAddictionServiceNew: AntiAddictionServiceNew,
) : RemoteService(baseUrl, urls) {

    @Throws(JsonProcessingException::class, InterruptedException::class)
    fun payWithUI(activity: Activity, payInfo: PayInfo, payCallback: PayCallback) {
        // Checks run in this order, so an uninitialised SDK is reported even if the user is also
        // logged out; each failure returns before any state is stored.
        if (!initService.isSDKInit) {
            payCallback.fail(initService.SDK_NOT_INIT, "SDK没有完成初始化")
            return
        }

        if (!loginService.isLogined) {
            payCallback.fail(initService.USER_NOT_LOGIN, "用户未登录")
            return
        }

        // Stored before the spending check, so these values stay set even when the check later
        // fails.
        payConfig.payInfo = payInfo
        payConfig.payCallback = payCallback
        payConfig.productId = payInfo.product_id
        payConfig.productName = payInfo.productName
        payConfig.productPrice = payInfo.productPrice
        payConfig.payload = payInfo.payload

        // Converts the yuan price string to whole fen, e.g. "12.5" becomes 1250; a null price
        // throws here, as does a non-numeric one.
        val priceFen: Int = (payConfig.productPrice!!.toFloat() * 100).toInt()

        paymentDetecting(
            activity,
            initService.isAntiAddictionEnabled,
            initService.clientId,
            initService.clientSecret,
            loginService.userId,
            priceFen,
            object : Callback {
                override fun onPass() {
                    Log.w("paymentDetecting", "onPass")
                    // The Intent carries no extras; the purchase details are held in payConfig.
                    val it = Intent(activity, PayActivity::class.java)
                    activity.startActivity(it)
                }
                override fun onFail(errorCode: String?, errorMsg: String?) {
                    // The !! makes a null code or message throw instead of reaching payCallback.
                    payCallback.fail(errorCode!!, errorMsg!!)
                    Log.w(
                        "paymentDetecting", "onFail, ErrorCode:" + errorCode + "||"
                                + "ErrorMsg:" + errorMsg
                    )
                }
            })
    }

    @Throws(JsonProcessingException::class, InterruptedException::class)
    fun paymentDetecting(
        activity: Activity, useAntiAddiction: Boolean, clientId: String, clientSecret: String,
        userId: String, payFen: Int, callback: Callback
    ) {
        // With anti-addiction disabled, the user passes without any network call.
        if (useAntiAddiction && payFen >= 0) {

            val payLoad = jacksonObjectMapper().writeValueAsString(
                mapOf(
                    "game_id" to clientId,
                    "game_secret" to clientSecret,
                    "user_id" to userId
                )
            )!!
            // runBlocking makes the exchange finish, and the callback fire, before this method
            // returns.
            runBlocking {
                try {
                    val okHttp: OkHttpWrapper = OkHttpWrapper()
                    val frontSdkResultStr = okHttp.exchange(urls.getValue(PayServiceApi.PaymentRecord.name), "POST", payLoad, null)
                    // the JSON body follows the "&&" separator
                    val resData = frontSdkResultStr.split("&&")
                    // The JSON after the separator holds its payload as a string under "obj", so
                    // it is parsed twice to reach paid_fen; a missing separator or field throws
                    // into the catch below.
                    val obj = JSONObject(resData[1])
                    val objData = obj.getString("obj")
                    val resObj = JSONObject(objData)

                    val userAge: Int = antiAddictionServiceNew.getUserAge()
                    val paidFen: Int = resObj.getInt("paid_fen")
                    // per-age single and total payment limits, in fen
                    val ruleId: String
                    // Example: age 15, payFen 3000, paidFen 18000 gives 3000 <= 5000 but 21000 >
                    // 20000, so "112054". The same amounts pass at age 16, and age 18 or above
                    // always passes.
                    ruleId = if (userAge <= 0) {
                        "112051"
                    } else if (userAge < 8) {
                        "112052"
                    } else if (userAge < 16) {
                        if (payFen > 5000) {
                            "112053"
                        } else if (paidFen + payFen > 20000) {
                            "112054"
                        } else {
                            ""
                        }
                    } else if (userAge < 18) {
                        if (payFen > 10000) {
                            "112055"
                        } else if (paidFen + payFen > 40000) {
                            "112056"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    val message = getMsg(ruleId)
                    if (ruleId == "") {
                        callback.onPass()
                    } else if (ruleId == "112051") {
                        // A user aged 0 or below gets the guest dialog, and the other rules get
                        // MessageDialog; either dialog is shown before the callback fires.
                        val guestMessageDialog: GuestMessageDialog = GuestMessageDialog.InitDialog(
                            activity, message, false
                        )
                        guestMessageDialog.show()
                        callback.onFail(ruleId, message)
                    } else {
                        val messageDialog: MessageDialog = MessageDialog.InitDialog(
                            activity, message, false
                        )
                        messageDialog.show()
                        callback.onFail(ruleId, message)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Network, split and JSON failures all end here with code "-10000" and the
                    // exception text, and no dialog is shown.
                    callback.onFail("-10000", ex.toString())
                }
            }
        } else {
            callback.onPass()
        }
    }

    /**
     * Maps each rule id to the notice shown to the user; unknown ids, including the empty one,
     * give an empty string.
     */
    private fun getMsg(ruleId: String): String {
        var message: String = ""
        when (ruleId) {
            "112051" -> message = "您目前状态为<游客登陆>，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，无法进行充值，请尽快进行实名认证操作。"
            "112052" -> message =
                "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，本游戏不为未满8周岁的用户提供游戏充值服务。"
            "112053" -> message =
                "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，游戏中8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额不得超过200元人民币。"
            "112054" -> message =
                "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您已超出支付上限，无法继续充值。"
            "112055" -> message =
                "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，游戏中16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额不得超过400元人民币。"
            "112056" -> message = "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求，您已超出支付上限，无法继续充值。"
        }
        return message
    }

    val payInfo: PayInfo?
        get() = payConfig.payInfo

    /**
     * Unlike payInfo, this getter and productPrice throw if read before payWithUI has stored their
     * values.
     */
    val payCallBack: PayCallback
        get() = payConfig.payCallback!!

    val productId: String?
        get() = payConfig.productId

    val productName: String?
        get() = payConfig.productName

    val productPrice: String
        get() = payConfig.productPrice!!

    /**
     * Stores the order id in payConfig, so productOrderId returns it.
     */
    fun setProductOrderId(orderId: String) {
        payConfig.productOrderId = orderId
    }

    val productOrderId: String?
        get() = payConfig.productOrderId

    val payload: String?
        get() = payConfig.payload

    /**
     * These flags are read from payConfig and are never set in this class.
     */
    val QQPay: Boolean
        get() = payConfig.QQPay

    val WXPay: Boolean
        get() = payConfig.WXPay
}

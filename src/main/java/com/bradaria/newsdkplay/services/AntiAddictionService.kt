/*
 * Runs real-name status checks and holiday checks against remote endpoints and reports the results
 * through callbacks. realNameAuth first checks SDK initialisation and tourist mode. Otherwise it
 * shows a loading dialog, posts the status query and then reports success directly or after a tips
 * dialog. When anti-addiction is enabled, it starts an IceAntiAddictionTimer on the UI thread.
 * Both requests expect a reply of the form "code&&body", where the body's "obj" field is itself a
 * JSON string. The shared AntiAddictionConfig keeps the last forced flag and auth callback, which
 * the accessor methods expose.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.util.Log
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.bradaria.antiaddiction.open.IceAntiAddictionTimer
import com.bradaria.newsdkplay.OkHttpWrapper
import com.bradaria.newsdkplay.app.AntiAddictionTipsCallBack
import com.bradaria.newsdkplay.app.HolidayCheckCallback
import com.bradaria.newsdkplay.app.RealNameAuthCallback
import com.bradaria.sdkplay.open.callback.Callback
import com.bradaria.sdkplay.view.AntiAddictionTipsDialog
import com.bradaria.sdkplay.view.LoadingDialog
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

class AntiAddictionService (
    baseUrl : String,
    urls : Map<String, String>,
    private val antiAddictionConfig: AntiAddictionConfig,
    private val initService: InitService,
    private val loginService: LoginService
) : RemoteService(baseUrl, urls) {
    /**
     * The three branches are exclusive, so an uninitialised SDK ends with fail and starts no
     * network call or timer.
     */
    fun realNameAuth(activity: Activity?, userId: String, authCallback: RealNameAuthCallback){
        if (!initService.isSDKInit) {
            authCallback.fail(initService.SDK_NOT_INIT, "SDK没有完成初始化")
        }
        else if (loginService.isTouristMode){
            Log.w("realnameAuth", "Now is TouristMode, player can't realname auth")
            // Tourists are reported as not forced with age 0, and the timer gets true and age 0
            // where the authenticated path passes false and the server's age.
            authCallback.success(false, 0)
            activity!!.runOnUiThread {
                if (initService.isAntiAddictionEnabled) {
                    val ice = IceAntiAddictionTimer(activity, userId, true, 0)
                    ice.start()
                }
            }
        }
        else {
            // Storing the callback here lets getAuthCallback hand it to other code after this call
            // returns.
            loginService.useNewRealnameAuth = false
            antiAddictionConfig.authCallback = authCallback
            LoadingDialog.show(activity, "正在检测...")
            realnameStatus(userId, object : Callback {
                override fun succeed(jsonObject: JSONObject?) {
                    // 请求成功后关闭加载框
                    LoadingDialog.close()

                    try {
                        // { "authed" : "true or false", "forced" : "true or false", "age" : "user age" }
                        val authed = jsonObject!!.getBoolean("authed")
                        // Forced is written to the shared config before the authed branch, so
                        // isForced reflects the latest server answer even for unauthenticated
                        // users.
                        antiAddictionConfig.forced = jsonObject.getBoolean("forced")
                        val age = jsonObject.getInt("age")
                        if (authed) {
                            authCallback.success(antiAddictionConfig.forced, age)

                            // 监听防沉迷信息
                            activity!!.runOnUiThread {
                                if (initService.isAntiAddictionEnabled) {
                                    IceAntiAddictionTimer(activity, userId, false, age).start()
                                }
                            }
                        } else {
                            // 提示认证窗口
                            AntiAddictionTipsDialog.showDialog(activity, object : AntiAddictionTipsCallBack {
                                override fun confirm() {
                                    authCallback.success(antiAddictionConfig.forced, 0)
                                }
                            })
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        authCallback.fail(initService.JSON_EXCEPTION, "$e")
                    }
                }

                override fun failed(code: String, msg: String) {
                    LoadingDialog.close()
                    authCallback.fail(code, msg)
                }
            })
        }
    }

    /**
     * runBlocking makes the request synchronous, so the callback, including LoadingDialog.close,
     * runs before realNameAuth returns.
     */
    private fun realnameStatus(userId: String, callback: Callback) {
        val postBody =  mapOf<String, Any>("game_id" to initService.clientId, "game_secret" to initService.clientSecret, "user_id" to userId)
        val data = jacksonObjectMapper().writeValueAsString(postBody)

        runBlocking {
            // getValue throws NoSuchElementException if the urls map lacks this endpoint's name.
            val statusUrl = baseUrl + urls.getValue(AntiAddictionServiceApi.RealNameAuthStatus.name)
            val wrapper = OkHttpWrapper()
            val response = wrapper.exchange(statusUrl, method = "POST", data, null)
            // 返回两个值, 第一个是code, 第二个是json字符串
            val res = response.split("&&")
            if (res[0] == "200") {
                val obj = JSONObject(JSONObject(res[1]).getString("obj"))
                callback.succeed(obj)
            } else {
                // Any non-200 code is passed through unchanged as the failure code.
                callback.failed(res[0], "Get realnameStatus failed")
            }
        }
    }

    @Throws(InterruptedException::class)
    fun holidayCheck(callback: HolidayCheckCallback) {
        runBlocking {
            val holidayCheckUrl = baseUrl + urls.getValue(AntiAddictionServiceApi.HolidayCheck.name)
            val wrapper = OkHttpWrapper()
            // 由于没有信息要发送给服务端, 所以只传递了一个空的json串
            val response = wrapper.exchange(holidayCheckUrl, method = "POST", """{}""", null)
            // 返回两个值, 第一个是code, 第二个是json字符串
            val res = response.split("&&")
            if (res[0] == "200") {
                val obj = JSONObject(JSONObject(res[1]).getString("obj"))
                // Only is_legal is read from the decoded obj, and a missing key throws
                // JSONException to the caller.
                val holidayResult = HolidayResult(isLegal = obj.getBoolean("is_legal"))
                callback.success(holidayResult)
            } else {
                callback.fail(res[0], "HolidayCheck failed")
            }
        }
    }

    /**
     * Overrides the value the last status response wrote.
     */
    fun setForced(forced: Boolean) {
        antiAddictionConfig.forced = forced
    }

    fun isForced(): Boolean {
        return antiAddictionConfig.forced
    }

    fun getAuthCallback(): RealNameAuthCallback? {
        return antiAddictionConfig.authCallback
    }
}

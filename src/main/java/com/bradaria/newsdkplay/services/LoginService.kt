/*
 * Handles SDK account login. Requests go through OkHttpWrapper, either as JSON bodies or as query
 * parameters, to endpoints found by LoginServiceApi name in the inherited urls map. Each reply is
 * split at "&&" into a status part and a JSON body, and the results are written into the shared
 * LoginServiceState. The entry points loginWithUI, switchAccount and bindGuestUser store the
 * caller's callback in that state and open a login or bind activity, while register, login and the
 * verify-code methods do the server work. Every request runs inside runBlocking, which blocks the
 * calling thread until the reply arrives, and a successful login ends in loginSuccess.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.bradaria.newsdkplay.OkHttpWrapper
import com.bradaria.newsdkplay.app.BindGuestCallback
import com.bradaria.newsdkplay.app.ExceptionHandler
import com.bradaria.newsdkplay.app.GetNewTokenCallBack
import com.bradaria.newsdkplay.app.LoginCallback
import com.bradaria.sdkplay.activity.BindGuestActivity
import com.bradaria.sdkplay.activity.LoginActivity
import com.bradaria.sdkplay.activity.ModifyBindEnsureActivity
import com.bradaria.sdkplay.activity.SdkActivityManager
import com.bradaria.antiaddiction.network.callback.Callback
import com.bradaria.sdkplay.utils.UiUtil
import com.bradaria.sdkplay.view.LoadingDialog
import com.bradaria.sdkplay.view.SwitchAccountDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

/**
 * The class holds only constructor references. Each property declared at the end reads or writes
 * loginState, so any other holder of the same state object sees the same session.
 */
class LoginService(baseUrl: String,
                        urls: Map<String, String>,
                        val initService: InitService,
                        val loginState: LoginServiceState,
                        private val exceptionHandler: ExceptionHandler,
                        private val activityManager: SdkActivityManager): RemoteService(baseUrl, urls) {
    /**
     * Picks one of three paths. A stored third-party login is refreshed silently, stored
     * credentials start an automatic login, and otherwise LoginActivity opens for manual entry.
     * The callback is stored before any branch, so later success or failure reaches it.
     */
    fun loginWithUI(activity: Activity, loginCallback: LoginCallback){
        // Fails with SDK_NOT_INIT before the callback is stored, so a later login cannot report to
        // this caller.
        if (!initService.isSDKInit) {
            loginCallback.fail(initService.SDK_NOT_INIT, "SDK没有完成初始化")
            return
        }

        loginState.loginCallback = loginCallback
        if(loginState.isThirdPartLogin){
            LoadingDialog.show(activity, "正在登录")
            // isAutoLogin makes loginSuccess offer the tap-to-switch window instead of reporting
            // at once.
            loginState.isAutoLogin = true
            // The stored userId is reused as the open id, and thirdPartLoginSuccess refreshes the
            // token before anything is reported.
            thirdPartLoginSuccess(loginState.userId)
            return
        }

        val userName = loginState.userName
        val userPassword = loginState.userPassword
        // An empty name or password counts as no saved account. LoginActivity starts from
        // initService.activity, not from the passed activity, and the callback is not called here.
        if( userName == "" || userPassword == ""){
            val loginActivity = Intent(initService.activity, LoginActivity::class.java)
            initService.activity!!.startActivity(loginActivity)
        }else{
            LoadingDialog.show(activity, "正在登录")
            loginState.isAutoLogin = true
            // login blocks on the request. A reply without "&&" or with a non-JSON body throws,
            // and that exception goes to exceptionHandler instead of the callback.
            try{
                login(userName, userPassword)
            }catch (e: Exception){
                exceptionHandler.handle(e)
            }
        }
    }

    /**
     * Unlike loginWithUI, this always opens LoginActivity, even when credentials are stored, and
     * starts it from the passed activity.
     */
    fun switchAccount(activity: Activity, loginCallback: LoginCallback){
        if (!initService.isSDKInit) {
            loginCallback.fail(initService.SDK_NOT_INIT, "SDK没有完成初始化")
            return
        }

        loginState.loginCallback = loginCallback
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * There is no init check here. The callback is kept in loginState, and the activity starts
     * from initService.activity, which must be non-null or !! throws.
     */
    fun bindGuestUser(activity: Activity, bindGuestCallback: BindGuestCallback){
        loginState.bindGuestCallback = bindGuestCallback
        val intent = Intent()
        intent.setClass(activity, BindGuestActivity::class.java)
        initService.activity!!.startActivity(intent)
    }

    /**
     * Binds the current guest device to a phone account. It posts deviceId, phone number, password
     * and verify code with the access token as a Bearer header. A non-200 reply maps known body
     * codes to UI tasks and then closes the loading dialog. A 200 reply switches the source to
     * "Simba" and logs in with the new phone credentials, so a successful bind ends in the normal
     * login result.
     */
    fun guestBindRegister(phoneNumber: String, password: String, verifyCode: String){
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "deviceId" to loginState.deviceId,
                "source" to "Simba",
                "platformId" to phoneNumber,
                "password" to password,
                "appId" to initService.clientId,
                "payload" to verifyCode
        )
        val json = mapper.writeValueAsString(jsonContent)

        val headers = mapOf("Authorization" to "Bearer ${loginState.sdkAccessToken}").toHeaders()
        runBlocking {
            val httpsService = OkHttpWrapper()
            // urls.getValue throws NoSuchElementException when the map has no entry under the
            // BindGuestUser name.
            val response = httpsService.exchange("$baseUrl${urls.getValue(LoginServiceApi.BindGuestUser.name)}", "POST", json, headers)
            // The wrapper reply has the form "status&&body". Index 0 is compared as text, so only
            // the exact string "200" counts as success.
            if(response.split("&&")[0] != "200"){
                val rsObjectTemp = JSONObject(response.split("&&")[1])
                // A non-200 body without a code field, or with a code not listed below, only
                // closes the dialog and leaves the callback uncalled.
                if(rsObjectTemp.has("code")){
                    val codeTemp = rsObjectTemp.getString("code")
                    when(codeTemp){
                        "10001"->initService.activity!!.runOnUiThread(GuestBindPhoneUsedTask(this@LoginService))
                        "10003"->initService.activity!!.runOnUiThread(GuestBindBadCodeTask(this@LoginService))
                        "10004"->initService.activity!!.runOnUiThread(GuestBindNotThisDeviceTask(this@LoginService))
                        "10005"->initService.activity!!.runOnUiThread(GuestBindAlreadyRegisteredTask(this@LoginService))
                        "-1001"->{
                            // The refresh runs synchronously before the task is posted, so
                            // loginState already holds the new tokens when the task runs, provided
                            // the refresh returned 200.
                            getNewToken(loginState.sdkRefreshToken)
                            initService.activity!!.runOnUiThread(GuestBindTokenExpiredTask(this@LoginService))
                        }
                        "-1002"->{
                            getNewToken(loginState.sdkRefreshToken)
                            initService.activity!!.runOnUiThread(GuestBindTokenInvalidTask(this@LoginService))
                        }
                    }
                }
                LoadingDialog.close()
            }else{
                loginState.loginSource = "Simba"
                // The dialog is reopened for the follow-up login, whose success path closes it
                // through loginSuccess.
                LoadingDialog.show(initService.activity, "正在登录")
                login(phoneNumber, password)
            }
        }

    }

    /**
     * Marks the session as a third-party login for openId, finishes the tracked activities, then
     * trades the stored refresh token for new tokens. getNewRefreshToken returns "" when the
     * refresh fails, and in that case no success is reported.
     */
    fun thirdPartLoginSuccess(openId: String){
        loginState.isLogined = true
        loginState.userId = openId
        loginState.isThirdPartLogin = true
        activityManager.finishAllActivity(mapOf("loginServiceState" to loginState))
        // getNewRefreshToken already stores the token. Writing its return value back leaves
        // sdkRefreshToken as either the new token or "".
        loginState.sdkRefreshToken = getNewRefreshToken(loginState.sdkRefreshToken)
        if (loginState.sdkRefreshToken != ""){
            loginSuccess(userResult = createUserResult())
        }
    }

    /**
     * Registers a phone account with a verify code. Only the body is inspected, not the status.
     * Code 10001 or 10003 reports its message through setErrorMessage, any other code is ignored,
     * and a body without a code logs in with the same credentials under source "Simba".
     */
    fun register(phoneNumber: String, password: String, verifyCode: String){
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "source" to "Simba",
                "platformId" to phoneNumber,
                "password" to password,
                "payload" to verifyCode,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            val httpsService = OkHttpWrapper()
            var response = httpsService.exchange("$baseUrl${urls.getValue(LoginServiceApi.Register.name)}", "POST", json, null)
            // A reply without "&&" throws IndexOutOfBoundsException here, and a non-JSON body
            // throws JSONException. Neither is caught in this method.
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            if(rsObjectTemp.has("code")){
                val codeTemp = rsObjectTemp.getString("code")
                if(codeTemp == "10001"){
                    setErrorMessage(codeTemp, "手机号已被使用")
                }else if(codeTemp == "10003"){
                    setErrorMessage(codeTemp, "验证码错误或失效")
                }
            }else{
                loginState.loginSource = "Simba"
                LoadingDialog.show(initService.activity, "正在登录")
                login(phoneNumber, password)
            }
        }
    }

    fun guestRegister(userName: String, password: String){//在游客登录中要进入注册页面中，在注册页面中要进行注册，之后自动进行登录
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "source" to loginState.loginSource,
                "platformId" to userName,
                "password" to password,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            val httpsService = OkHttpWrapper()
            val response = httpsService.exchange("$baseUrl${urls.getValue(LoginServiceApi.Register.name)}", "POST", json, null)
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            // The current loginSource is sent instead of "Simba", with no verify code. Any code
            // goes to GuestRegisterFailedTask on the UI thread, and success closes the dialog
            // before login.
            if(rsObjectTemp.has("code")){
                val codeTemp = rsObjectTemp.getString("code")
                initService.activity!!.runOnUiThread(GuestRegisterFailedTask(this@LoginService, codeTemp))
            }else{
                LoadingDialog.close()
                login(userName, password)
            }
        }
    }

    /**
     * Posts the credentials to the Login endpoint. A body without a code fills loginState with the
     * subject, tokens and device id, keeps the credentials for the next automatic login, finishes
     * the tracked activities and reports through loginSuccess. Only code 10002 is handled: it
     * reports the message, clears isAutoLogin and reopens LoginActivity. Other codes leave the
     * state and the dialog as they are.
     */
    fun login(userName: String, password: String){
        // Tourist mode is set from the name alone and before the request, so it changes even when
        // the login fails. Any name containing "guest", such as "guest_42", counts.
        loginState.isTouristMode = userName.contains("guest")
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "source" to loginState.loginSource,
                "platformId" to userName,
                "password" to password,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            val httpService = OkHttpWrapper()
            val response = httpService.exchange("$baseUrl${urls.getValue(LoginServiceApi.Login.name)}", "POST", json, null)
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            if(rsObjectTemp.has("code")){
                val codeTemp = rsObjectTemp.getString("code")
                if(codeTemp == "10002"){
                    setErrorMessage(codeTemp, "账号密码不匹配")
                    loginState.isAutoLogin = false
                    val loginActivity = Intent(initService.activity, LoginActivity::class.java)
                    initService.activity!!.startActivity(loginActivity)
                }
            }else{
                val subject = rsObjectTemp.getString("subject")
                val refreshToken = rsObjectTemp.getString("refreshToken")
                val accessToken = rsObjectTemp.getString("accessToken")
                // Parsing and re-serializing requires serviceTokens to hold a JSON object and
                // stores its normalized text. Any other content throws JSONException.
                val serviceTokens = JSONObject(rsObjectTemp.getString("serviceTokens")).toString()

                val payload = rsObjectTemp.getString("payload")
                val payloadJSONObject = JSONObject(payload)
                // deviceId is optional in the payload. When it is absent, the previous
                // loginState.deviceId stays.
                if(payloadJSONObject.has("deviceId")){
                    loginState.deviceId = payloadJSONObject.getString("deviceId")
                }

                // The user id is the part after the first underscore, so the subject "x_123_y"
                // gives "123". A subject without "_" throws IndexOutOfBoundsException.
                loginState.userId = subject.split("_")[1]
                loginState.subject = subject
                loginState.sdkRefreshToken  = refreshToken
                loginState.sdkAccessToken = accessToken
                loginState.sdkServiceTokens = serviceTokens
                loginState.userName = userName
                loginState.userPassword = password
                loginState.oldPhone = userName
                // Clearing third-party mode sends the next loginWithUI down the stored-credentials
                // path.
                loginState.isThirdPartLogin = false
                loginState.isLogined = true
                activityManager.finishAllActivity(mapOf("loginServiceState" to loginState))
                loginSuccess(userResult = createUserResult())
            }
        }
    }

    /**
     * A silent refresh used after -1001 or -1002 replies. A 200 replaces the refresh, access and
     * service tokens, and any other status changes nothing and reports nothing. The body is parsed
     * before the status is checked, so even an error reply must carry a JSON body.
     */
    internal fun getNewToken(refreshToken: String){
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "refreshToken" to refreshToken,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            var httpService = OkHttpWrapper()
            val response = httpService.exchange("$baseUrl${urls.getValue(LoginServiceApi.RefreshToken.name)}", "POST", json, null)
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            val responseCode = response.split("&&")[0]
            if(responseCode == "200"){
                loginState.sdkRefreshToken = rsObjectTemp.getString("refreshToken")
                loginState.sdkAccessToken = rsObjectTemp.getString("accessToken")
                loginState.sdkServiceTokens = JSONObject(rsObjectTemp.getString("serviceTokens")).toString()
            }
        }
    }

    /**
     * Sends the same request as the silent refresh. A 200 also finishes the tracked activities and
     * returns a TokenResult built from the current subject and the new tokens. Any other status
     * passes the status text and the raw body to callback.fail.
     */
    fun getNewToken(refreshToken: String, callback: GetNewTokenCallBack){
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "refreshToken" to refreshToken,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            var httpService = OkHttpWrapper()
            val response = httpService.exchange("$baseUrl${urls.getValue(LoginServiceApi.RefreshToken.name)}", "POST", json, null)
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            val responseCode = response.split("&&")[0]
            if(responseCode == "200"){
                loginState.sdkRefreshToken = rsObjectTemp.getString("refreshToken")
                loginState.sdkAccessToken = rsObjectTemp.getString("accessToken")
                loginState.sdkServiceTokens = JSONObject(rsObjectTemp.getString("serviceTokens")).toString()
                activityManager.finishAllActivity(mapOf("loginServiceState" to loginState))
                callback.success(TokenResult(loginState.subject, loginState.sdkAccessToken, loginState.sdkRefreshToken, loginState.sdkServiceTokens))
            }else{
                callback.fail(responseCode, response.split("&&")[1])
            }
        }
    }

    /**
     * Called only by thirdPartLoginSuccess. A 200 stores the new tokens. Any other status clears
     * the refresh token and isAutoLogin, shows an expiry toast and opens LoginActivity. The return
     * value is read after runBlocking finishes, so it is either the new token or "".
     */
    private fun getNewRefreshToken(refreshToken: String) : String{
        val mapper = jacksonObjectMapper()
        val jsonContent = mapOf(
                "refreshToken" to refreshToken,
                "appId" to initService.clientId
        )
        val json = mapper.writeValueAsString(jsonContent)
        runBlocking {
            var httpService = OkHttpWrapper()
            val response = httpService.exchange("$baseUrl${urls.getValue(LoginServiceApi.RefreshToken.name)}", "POST", json, null)
            val rsObjectTemp = JSONObject(response.split("&&")[1])
            if(response.split("&&")[0] == "200"){
                loginState.sdkRefreshToken = rsObjectTemp.getString("refreshToken")
                loginState.sdkAccessToken = rsObjectTemp.getString("accessToken")
                loginState.sdkServiceTokens = JSONObject(rsObjectTemp.getString("serviceTokens")).toString()
                activityManager.finishAllActivity(mapOf("loginServiceState" to loginState))
            }else{
                loginState.sdkRefreshToken = ""
                loginState.isAutoLogin = false
                Toast.makeText(initService.activity, "登录过期，请重新登陆", Toast.LENGTH_SHORT).show()
                val loginActivity = Intent(initService.activity, LoginActivity::class.java)
                initService.activity!!.startActivity(loginActivity)
            }
        }
        return loginState.sdkRefreshToken
    }

    /**
     * Sends the phone number as a query parameter with an empty JSON body and no auth header. Only
     * the status part, not the body, goes to SendVerifyCodeTask on the UI thread along with the
     * callback.
     */
    fun sendVerifyCode(phoneNumber: String, callback: Callback<Any>){
        runBlocking {
            // toHttpUrlOrNull returns null when the combined base URL and path are malformed, and
            // !! then throws NullPointerException.
            val builder = "$baseUrl${urls.getValue(LoginServiceApi.SendVerifyCode.name)}".toHttpUrlOrNull()!!.newBuilder()
            builder.addQueryParameter("phoneNumber", phoneNumber)
            val httpsService = OkHttpWrapper()
            val response = httpsService.exchange(builder.build().toString(), "POST", "{}", null)
            val responseCode = response.split("&&")[0]
            initService.activity!!.runOnUiThread(SendVerifyCodeTask(this@LoginService, responseCode, callback))
        }
    }

    /**
     * Checks the code for the logged-in account with the Bearer token. A 200 saves the code as
     * oldCode, resets isClickVer and opens ModifyBindEnsureActivity from the given activity.
     * Otherwise known codes go to setErrorMessage, and -1001 or -1002 refresh the token first.
     */
    fun checkVerifyCode(phoneNumber: String, verifyCode: String, activity: Activity){
        runBlocking {
            val builder = "$baseUrl${urls.getValue(LoginServiceApi.CheckVerifyCode.name)}".toHttpUrlOrNull()!!.newBuilder()
            builder.addQueryParameter("phoneNumber", phoneNumber)
            builder.addQueryParameter("verifyCode", verifyCode)
            val headers = mapOf("Authorization" to "Bearer ${loginState.sdkAccessToken}").toHeaders()
            val httpsService = OkHttpWrapper()
            val response = httpsService.exchange(builder.build().toString(), "POST", "{}", headers)
            if(response.split("&&")[0] != "200"){
                val rsObjectTemp = JSONObject(response.split("&&")[1])
                if(rsObjectTemp.has("code")){
                    val codeTemp = rsObjectTemp.getString("code")
                    when(codeTemp) {
                        "10001" -> setErrorMessage(codeTemp, "校验失败：用户不存在")
                        "10002" -> setErrorMessage(codeTemp, "校验失败：手机号已被使用")
                        "10003" -> setErrorMessage(codeTemp, "校验失败：验证码错误或失效，请重新获取")
                        "-1001"->{
                            getNewToken(loginState.sdkRefreshToken)
                            setErrorMessage(codeTemp,"校验失败，请重试")
                        }
                        "-1002"->{
                            getNewToken(loginState.sdkRefreshToken)
                            setErrorMessage(codeTemp, "校验失败，请重试")
                        }
                    }
                }
            }else{
                loginState.oldCode = verifyCode
                loginState.isClickVer = false
                val intent : Intent = Intent(activity, ModifyBindEnsureActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Fills {platformId} in the RebindPhone path with loginState.userId, so a login must already
     * have set that id. Success makes the new phone the stored user name, clears oldCode, shows a
     * toast and finishes the tracked activities. Errors map the same way as in checkVerifyCode.
     */
    fun rebindPhoneNumber(oldVerifyCode: String, newVerifyCode: String, newPhoneNumber: String){
        runBlocking {
            val rebindPhoneUrl : String = urls.getValue(LoginServiceApi.RebindPhone.name)
            // For example, a path "/users/{platformId}/phone" with userId "123" becomes
            // "/users/123/phone" before the query parameters are added.
            val builder = "$baseUrl${rebindPhoneUrl
                    .replace("{platformId}", loginState.userId)}".toHttpUrlOrNull()!!.newBuilder()
            builder.addQueryParameter("oldVerifyCode", oldVerifyCode)
            builder.addQueryParameter("newVerifyCode", newVerifyCode)
            builder.addQueryParameter("newPhoneNumber", newPhoneNumber)
            val headers = mapOf("Authorization" to "Bearer ${loginState.sdkAccessToken}").toHeaders()
            val httpsService = OkHttpWrapper()
            val response = httpsService.exchange(builder.build().toString(), "POST", "{}", headers)
            if (response.split("&&")[0] != "200") {
                var rsObjectTemp = JSONObject(response.split("&&")[1])
                if (rsObjectTemp.has("code")) {
                    var codeTemp = rsObjectTemp.getString("code")
                    when (codeTemp) {
                        "10001" -> setErrorMessage(codeTemp, "校验失败：用户不存在")
                        "10002" -> setErrorMessage(codeTemp, "校验失败：手机号已被使用")
                        "10003" -> setErrorMessage(codeTemp, "校验失败：验证码错误或失效，请重新获取")
                        "-1001" -> {
                            getNewToken(loginState.sdkRefreshToken)
                            setErrorMessage(codeTemp, "校验失败，请重试")
                        }
                        "-1002" -> {
                            getNewToken(loginState.sdkRefreshToken)
                            setErrorMessage(codeTemp, "校验失败，请重试")
                        }
                    }
                }
            } else {
                loginState.oldPhone = newPhoneNumber
                loginState.oldCode = ""
                // userPassword is not changed, so the next automatic login pairs the new phone
                // with the old password.
                loginState.userName = newPhoneNumber
                Toast.makeText(initService.activity, "换绑成功", Toast.LENGTH_SHORT).show()
                activityManager.finishAllActivity(mapOf("loginServiceState" to loginState))
            }
        }
    }

    /**
     * Resets the password by phone and verify code, with no auth header. A 200 starts
     * ChangePasswordSuccessTask, stores the new credentials with source "Simba" and logs in again,
     * so the success callback comes from that login. Codes -1001 and -1002 are not handled here.
     */
    fun changePassword(phoneNumber: String, newPassword: String, verifyCode: String){
        runBlocking {
            val builder = "$baseUrl${urls.getValue(LoginServiceApi.ChangePassword.name)}".toHttpUrlOrNull()!!.newBuilder()
            builder.addQueryParameter("phoneNumber", phoneNumber)
            builder.addQueryParameter("verifyCode", verifyCode)
            builder.addQueryParameter("newPassword", newPassword)
            val httpsService = OkHttpWrapper()
            val response = httpsService.exchange(builder.build().toString(), "POST", "{}", null)
            if(response.split("&&")[0] != "200"){
                var rsObjectTemp = JSONObject(response.split("&&")[1])
                if(rsObjectTemp.has("code")){
                    var codeTemp = rsObjectTemp.getString("code")
                    when(codeTemp) {
                        "10001" -> setErrorMessage(codeTemp, "校验失败：用户不存在")
                        "10002" -> setErrorMessage(codeTemp, "校验失败：手机号已被使用")
                        "10003" -> setErrorMessage(codeTemp, "校验失败：验证码错误或失效，请重新获取")
                    }
                }
            }else{
                // runOnUiThread runs the task at once on the UI thread and otherwise queues it.
                // Either way it starts before login's blocking request.
                initService.activity!!.runOnUiThread(ChangePasswordSuccessTask(this@LoginService))
                loginState.userName = phoneNumber
                loginState.userPassword = newPassword
                loginState.loginSource = "Simba"
                login(phoneNumber, newPassword)
            }
        }
    }

    /**
     * Moves to the UI thread to fail the stored callback, close the loading dialog and show the
     * message as a toast. With no current activity, nothing happens at all, including the
     * callback.
     */
    internal fun setErrorMessage(errorCode: String, errorMessage: String?){
        if(initService.activity != null){
            initService.activity?.runOnUiThread {
                if(loginState.loginCallback != null){
                    loginState.loginCallback!!.fail(errorCode, errorMessage)
                }
                LoadingDialog.close()
                UiUtil.showToast(initService.activity, errorMessage)
            }
        }
    }

    /**
     * Copies the current loginState values into the result, so a later refresh that replaces
     * tokens in loginState does not change a result already reported.
     */
    private fun createUserResult(): UserResult{
        return UserResult(loginState.userId, loginState.subject, loginState.loginSource, loginState.sdkAccessToken, loginState.sdkRefreshToken, loginState.sdkServiceTokens)
    }

    /**
     * A null result fails with USERRESULT_IS_NULL. Manual logins close the dialog and report at
     * once. Auto logins turn the dialog into a tap-to-switch prompt and report only if two seconds
     * pass without a tap. A tap clears isAutoLogin, so the delayed coroutine skips the report and
     * SwitchAccountDialog opens instead.
     */
    private fun loginSuccess(userResult: UserResult?){
        if (userResult == null) {
            // loginCallback!! throws when no entry point has stored a callback.
            loginState.loginCallback!!.fail(initService.USERRESULT_IS_NULL, "返回用户信息为空")
            return
        }

        if (loginState.isAutoLogin) {
            // Finish the auto login after a short delay unless the user taps to switch accounts
            GlobalScope.launch {
                delay(2000)
                // The flag is checked again after the delay because the click listener below may
                // have cleared it in the meantime.
                if(loginState.isAutoLogin) {
                    loginState.isAutoLogin = false
                    LoadingDialog.close()
                    // initService.activity is read after the delay. If it is null by then, the
                    // flag is already cleared but the callback is never called.
                    initService.activity?.runOnUiThread {
                        loginState.loginCallback!!.success(initService.SUCCESS, userResult)
                    }
                }
            }

            LoadingDialog.setText("点击切换")
            // getView may return null, in which case no switch is offered and the delayed report
            // still runs.
            LoadingDialog.getView()?.setOnClickListener {
                loginState.isAutoLogin = false
                LoadingDialog.close()
                SwitchAccountDialog.InitDialog(initService.activity!!).show()
            }
        } else {
            LoadingDialog.close()
            initService.activity?.runOnUiThread {
                loginState.loginCallback!!.success(initService.SUCCESS, userResult)
            }
        }
    }

    /**
     * Stores tokens and a source supplied by the caller without touching userId, isLogined or the
     * callback, and reports nothing.
     */
    fun onLoginSuccess(subject: String, accessToken: String, refreshToken: String, serviceTokens: String, source: String){
        loginState.subject = subject
        loginState.sdkAccessToken = accessToken
        loginState.sdkRefreshToken = refreshToken
        loginState.sdkServiceTokens = serviceTokens
        loginState.loginSource = source
    }

    /**
     * The properties below hold no values of their own, so writes through the var ones change the
     * shared loginState directly.
     */
    val SDKAccessToken: String
        get() = loginState.sdkAccessToken

    val SDKServiceTokens: String
        get() = loginState.sdkServiceTokens

    val userId: String
        get() = loginState.userId

    val deviceId: String
        get() = loginState.deviceId

    val isLogined: Boolean
        get() = loginState.isLogined

    val isThirdPartLogin: Boolean
        get() = loginState.isThirdPartLogin

    var loginSource: String
        get() = loginState.loginSource
        set(loginSource) {
            loginState.loginSource = loginSource
        }

    var isTouristMode: Boolean
        get() = loginState.isTouristMode
        set(touristMode) {
            loginState.isTouristMode = touristMode
        }

    val oldPhone: String
        get() = loginState.oldPhone

    val oldCode: String
        get() = loginState.oldCode

    var isClickVer: Boolean
        get() = loginState.isClickVer
        set(value) {
            loginState.isClickVer = value
        }

    val loginCallback: LoginCallback?
        get() = loginState.loginCallback

    val bindGuestCallback: BindGuestCallback?
        get() = loginState.bindGuestCallback

    var useNewRealnameAuth: Boolean
        get() = loginState.useNewRealnameAuth
        set(value) {
            loginState.useNewRealnameAuth = value
        }

    /**
     * These login-option flags are only read here, and nothing in this class sets them.
     */
    val touristLogin: Boolean
        get() = loginState.touristLogin

    val QQLogin: Boolean
        get() = loginState.qqLogin

    val wXLogin: Boolean
        get() = loginState.wXLogin

}

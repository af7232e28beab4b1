package com.bradaria.newsdkplay.services

import com.bradaria.antiaddiction.network.callback.Callback
import com.bradaria.sdkplay.utils.UiUtil
import com.bradaria.sdkplay.view.LoadingDialog

// Steps LoginService posts to the UI thread.

/** Ends a refused guest binding: closes the loading dialog and tells the player why. */
open class GuestBindTask(private val loginService: LoginService, private val message: String) : Runnable {
    override fun run() {
        LoadingDialog.close()
        UiUtil.showToast(loginService.initService.activity, message)
    }
}

class GuestBindNotThisDeviceTask(loginService: LoginService) : GuestBindTask(loginService, "当前账号不是本设备的游客账号，无法绑定")

class GuestBindBadCodeTask(loginService: LoginService) : GuestBindTask(loginService, "验证码错误或失效")

class GuestBindAlreadyRegisteredTask(loginService: LoginService) : GuestBindTask(loginService, "该账号已经注册过游戏，无法绑定")

class GuestBindPhoneUsedTask(loginService: LoginService) : GuestBindTask(loginService, "手机号已被使用")

class GuestBindTokenExpiredTask(loginService: LoginService) : GuestBindTask(loginService, "登录已过期，已刷新登录状态，请再试一次")

class GuestBindTokenInvalidTask(loginService: LoginService) : GuestBindTask(loginService, "登录信息已失效，已刷新登录状态，请再试一次")

/** A refused guest registration: closes the loading dialog and shows the text of the server's code. */
class GuestRegisterFailedTask(private val loginService: LoginService, private val code: String) : Runnable {
    override fun run() {
        LoadingDialog.close()
        UiUtil.showToUser(loginService.initService.activity, code)
    }
}

/** Hands the answer of a verify code request to the screen that asked for it. */
class SendVerifyCodeTask(
    private val loginService: LoginService,
    private val responseCode: String,
    private val callback: Callback<Any>
) : Runnable {
    override fun run() {
        if (responseCode == "200") {
            callback.onSucc(responseCode)
        } else {
            callback.onFailed(responseCode, "发送验证码失败")
        }
    }
}

class ChangePasswordSuccessTask(private val loginService: LoginService) : Runnable {
    override fun run() {
        UiUtil.showToast(loginService.initService.activity, "密码修改成功")
    }
}

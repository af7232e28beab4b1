package com.bradaria.newsdkplay.app

import com.bradaria.newsdkplay.services.InitService
import com.bradaria.sdkplay.utils.UiUtil
import com.bradaria.sdkplay.view.LoadingDialog

/**
 * Handles an exception that ends an SDK request: closes the loading dialog and tells the player.
 */
class ExceptionHandler(private val initService: InitService) {
    fun handle(e: Exception) {
        e.printStackTrace()
        LoadingDialog.close()
        initService.activity?.runOnUiThread {
            UiUtil.showToast(initService.activity, "请求失败：" + (e.message ?: e.toString()))
        }
    }
}

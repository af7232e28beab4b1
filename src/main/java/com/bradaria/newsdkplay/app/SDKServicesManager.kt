/*
 * Wires the SDK's services together from local storage and the game's config, then hands them out
 * from one process-wide object. init must run before any getter: the fields are lateinit, so an
 * earlier read throws UninitializedPropertyAccessException. Services are built in dependency
 * order: init service, exception handler, login, the newer anti-addiction service, pay, then the
 * older anti-addiction service. Each receives services built before it.
 */
package com.bradaria.newsdkplay.app

import android.app.Activity
import com.bradaria.newsdkplay.services.AntiAddictionService
import com.bradaria.newsdkplay.services.AntiAddictionServiceNew
import com.bradaria.newsdkplay.services.InitService
import com.bradaria.newsdkplay.services.LocalStorageService
import com.bradaria.newsdkplay.services.LoginService
import com.bradaria.newsdkplay.services.PayService
import com.bradaria.newsdkplay.services.RemoteServiceBuilder
import com.bradaria.sdkplay.activity.SdkActivityManagerProxy

/**
 * Builds and holds the SDK's services. The game calls init once with its activity; every screen
 * and public call then reaches the services through getInstance().
 */
class SDKServicesManager private constructor() {
    private lateinit var initService: InitService
    private lateinit var loginService: LoginService
    private lateinit var payService: PayService
    private lateinit var antiAddictionService: AntiAddictionService
    private lateinit var exceptionHandler: ExceptionHandler

    /**
     * Calling init again rebuilds every service and replaces these references. Anyone who stored
     * an earlier service keeps the old object.
     */
    fun init(activity: Activity, config: SimbaSdkConfig) {
        val localStorage = LocalStorageService(activity)
        initService = InitService(localStorage.getSDKConfig(), localStorage)
        // Takes the login and pay hosts and the anti-addiction switch from the game's config.
        // Every later service receives this same initService.
        initService.init(activity, config.sdkLoginHost, config.sdkPayHost, config.antiAddictionEnable)
        val loginState = localStorage.getLoginServiceState()
        exceptionHandler = ExceptionHandler(initService)
        val builder = RemoteServiceBuilder()
        // The builder returns a general type, so each result is cast. A mismatched type throws
        // ClassCastException here.
        loginService = builder.buildLoginService(initService, loginState, exceptionHandler,
            SdkActivityManagerProxy(localStorage)) as LoginService
        // Built before pay because the pay service takes it as a dependency. It is not kept in a
        // field, so only the pay service holds it.
        val antiAddictionServiceNew = builder.buildAntiAddictionServiceNew(
            localStorage.getAntiAddictionNewConfig(), initService, loginService) as AntiAddictionServiceNew
        payService = builder.buildPayService(localStorage.getPayConfig(), initService, loginService,
            antiAddictionServiceNew) as PayService
        antiAddictionService = builder.buildAntiAddictionService(localStorage.getAntiAddictionConfig(),
            initService, loginService) as AntiAddictionService
    }

    fun initService() = initService

    fun loginService() = loginService

    fun payService() = payService

    fun antiAddictionService() = antiAddictionService

    fun exceptionHandler() = exceptionHandler

    companion object {
        /**
         * Created once with the companion object, so getInstance never returns null and needs no
         * locking.
         */
        private val instance = SDKServicesManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * Looks up the logged-in user's age from the newer real-name service and caches it. The cache
 * lives in antiAddictionNewConfig along with the user id it belongs to, so a different login
 * forces a fresh lookup. The request is synchronous: runBlocking holds the calling thread until
 * OkHttpWrapper returns.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.OkHttpWrapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class AntiAddictionServiceNew(
    baseUrl: String,
    urls: Map<String, String>,
    private val antiAddictionNewConfig: AntiAddictionNewConfig,
    private val initService: InitService,
    private val loginService: LoginService
) : RemoteService(baseUrl, urls) {

    /**
     * The logged-in user's age. While it is unknown (-1) for this user, the real-name service is
     * asked and its answer kept; -1, an unverified user, when that fails.
     */
    fun getUserAge(): Int {
        val userId = loginService.userId
        // Refetches when no age is cached or the cached age belongs to another user. For example,
        // cached user "a" with age 20 while "b" is logged in asks again.
        if (antiAddictionNewConfig.userAge == -1 || antiAddictionNewConfig.userId != userId) {
            // Cleared first, so a failed request cannot return the previous user's age.
            antiAddictionNewConfig.userAge = -1
            val data = jacksonObjectMapper().writeValueAsString(mapOf(
                "appId" to antiAddictionNewConfig.appId_BS,
                "bizId" to antiAddictionNewConfig.bizId_BS,
                "userId" to userId
            ))
            try {
                // Blocks the caller for the whole round trip, even though the exchange itself runs
                // on the I/O dispatcher.
                val response = runBlocking {
                    OkHttpWrapper().exchange(baseUrl + urls.getValue(AntiAddictionServiceNewApi.CheckRealNameAuth.name), "POST", data, null)
                }.split("&&")
                // The wrapper answers "<status>&&<body>", so index 0 holds the status. For
                // example, "200&&{"age":18}" caches 18 for this user.
                if (response[0] == "200") {
                    antiAddictionNewConfig.userAge = JSONObject(response[1]).getInt("age")
                    antiAddictionNewConfig.userId = userId
                }
            } catch (e: Exception) {
                // Any exception is only logged and leaves the age at -1. A non-200 status leaves
                // -1 without reaching this point.
                e.printStackTrace()
            }
        }
        return antiAddictionNewConfig.userAge
    }
}

package com.bradaria.newsdkplay

import com.bradaria.sdkplay.net.OkHttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends one JSON request on the shared client and answers "<status>&&<body>". The call runs on the
 * I/O dispatcher, so callers inside runBlocking do no network work on their own thread.
 */
class OkHttpWrapper {
    suspend fun exchange(url: String, method: String, data: String, headers: Headers?): String = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(url).method(method, data.toRequestBody(OkHttpUtils.JSON))
        if (headers != null) {
            builder.headers(headers)
        }
        OkHttpUtils.client().newCall(builder.build()).execute().use { "${it.code}&&${it.body!!.string()}" }
    }
}

/*
 * Persists login state in the app's private SharedPreferences and reads switches and ids from the
 * application's manifest metadata. saveStateMap accepts only whitelisted keys. It writes the login
 * state as a JSON object, passed through AesUtils.encryptString, under a single preferences key.
 * getLoginServiceState reads each field back by decrypting and parsing that stored string once per
 * field, then adds metadata switches for the login options. The remaining getters build config
 * objects from fixed defaults plus a few metadata values, and most methods require a non-null
 * activity.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

import com.bradaria.sdkplay.utils.AesUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import java.util.Locale

import org.json.JSONObject

class LocalStorageService(private val activity: Activity?) {
    // 缓存最近创建的SharedPreferences, 实际存储都会基于loginServiceState
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Maps the upper-cased package name to its preferences handle, so repeated lookups reuse one
     * instance.
     */
    private val localConfig : HashMap<String, SharedPreferences> = HashMap()
    companion object {
        // 持久化的key在这里设置
        val keys: Set<String> = setOf("loginServiceState")
    }

    private fun getConfig() : SharedPreferences {
        // The cache key is upper-cased, while the file name passed to getSharedPreferences keeps
        // the package name's original case.
        val key = activity!!.packageName.toUpperCase(Locale.ROOT)
        return if (localConfig.containsKey(key)) {
            localConfig[key]!!
        } else {
            sharedPreferences = activity!!.getSharedPreferences(activity!!.packageName, Context.MODE_PRIVATE)
            localConfig[key] = sharedPreferences!!
            sharedPreferences!!
        }
    }

    /**
     * Returns an empty string when nothing is saved, when the stored text cannot be decrypted or
     * parsed, or when the property is absent. Each call decrypts and parses the whole stored JSON
     * again.
     */
    private fun getLocalStorageProperty(property: String): String {
        var value = ""
        try {
            val saved = getConfig().getString("loginServiceState", "")!!
            if (saved != "") {
                // 状态加密保存; 以 "{" 开头的是加密前保存的明文
                val jsonObject = JSONObject(if (saved.startsWith("{")) saved else AesUtils.decryptString(saved))
                // getString turns non-string JSON values into text, so the Boolean
                // isThirdPartLogin comes back as "true" or "false", which the loader then
                // compares.
                value = jsonObject.getString(property)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @Throws(JsonProcessingException::class)
    fun saveStateMap(map: Map<String, Any?>) {
        // Every key is checked before anything is saved, so a map with one unknown key writes
        // nothing, and an empty map passes and writes nothing.
        if (map.keys.any { !keys.contains(it) }) {
            throw IllegalArgumentException("The state type is not set.")
        }
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            if (key == "loginServiceState") {
                // A null or differently typed value makes this cast throw.
                saveLoginServiceState(key, value as LoginServiceState)
            }
        }
    }

    @Throws(JsonProcessingException::class)
    private fun saveLoginServiceState(key: String, state: LoginServiceState) {
        val mapper = jacksonObjectMapper()
        // These field names must match the names getLoginServiceState reads back. Renaming one on
        // only one side makes that field load as an empty string.
        val json = mapper.writeValueAsString(mapOf(
            "userName" to state.userName,
            "userPassword" to state.userPassword,
            "sdkRefreshToken" to state.sdkRefreshToken,
            "sdkAccessToken" to state.sdkAccessToken,
            "sdkServiceTokens" to state.sdkServiceTokens,
            "isThirdPartLogin" to state.isThirdPartLogin,
            "loginSource" to state.loginSource,
            "userId" to state.userId,
            "deviceId" to state.deviceId,
            "subject" to state.subject,
        ))
        // apply writes asynchronously, and the new string replaces any earlier state stored under
        // the same key.
        getConfig().edit().putString(key, AesUtils.encryptString(json)).apply()
    }

    // 目前仅有LoginServiceState的信息, 其他根据结构名自行添加
    fun getLoginServiceState(): LoginServiceState {
        val activity = this.activity!!
        // Arguments are positional in the LoginServiceState constructor order. The values after
        // subject are not persisted and are filled with empty strings, false and null, apart from
        // the three metadata switches.
        return LoginServiceState(
            getLocalStorageProperty("userName"), // 用户名称
            getLocalStorageProperty("userPassword"), // 用户密码
            getLocalStorageProperty("sdkRefreshToken"), // 刷新令牌
            getLocalStorageProperty("sdkAccessToken"), // 访问令牌
            getLocalStorageProperty("sdkServiceTokens"), // 服务令牌
            getLocalStorageProperty("isThirdPartLogin") == "true", // 是否是第三方登录
            getLocalStorageProperty("loginSource"), // 登录类型
            getLocalStorageProperty("userId"), // 用户ID
            getLocalStorageProperty("deviceId"), // 设备ID
            getLocalStorageProperty("subject"), // 主体
            "",
            "",
            false,
            false,
            false,
            false,
            false,
            getMetaDataAsBoolean(activity, "tourist_login"), //是否显示游客登录
            getMetaDataAsBoolean(activity, "qq_login"), //是否显示QQ登录
            getMetaDataAsBoolean(activity, "wx_login"), //是否显示WX登录
            null,
            null
        )
    }


    // 目前仅有SDKConfig的信息, 其他根据结构名自行添加
    fun getSDKConfig(): SDKConfig {
        // Nothing here is read from storage. Every value is a fixed default, with anti-addiction
        // on, guest binding off and the SDK marked uninitialised.
        return SDKConfig(
            null,     // 活动
            "",       // 渠道
            "",       // 客户 ID
            "",       // 客户密码
            "",       // sdk 登录主机地址
            "",       // sdk 支付主机地址
            true,     // 防沉迷开关
            false,     // 是否是游客账号
            "",       // QQ 应用 ID
            "",       // 微信应用 ID
            null,     // 微信 API
            null,      // QQ 支付 API
            false //  初始化判断
        )
    }

    fun getMetaData(activity: Activity, name: String): String {
        return try {
            val appInfo = activity.packageManager
                .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            // A missing key, a missing metadata bundle or a lookup failure throws inside the try,
            // and the method then returns an empty string.
            appInfo.metaData.getString(name)!!
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

    private fun getMetaDataAsBoolean(activity: Activity, name: String): Boolean {
        return try {
            val appInfo = activity.packageManager
                .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            // getBoolean returns false for a missing or non-Boolean entry, so an absent switch
            // reads as off.
            appInfo.metaData.getBoolean(name)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    fun getIntMetaDataAsString(activity: Activity, name: String): String {
        return try {
            val appInfo = activity.packageManager
                .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            // getInt returns 0 for a missing key, so an absent integer reads as "0". Only failures
            // such as a missing metadata bundle reach the catch and give an empty string.
            appInfo.metaData.getInt(name).toString()
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

    fun getPayConfig(): PayConfig {
        // Only the QQ and WeChat payment switches come from metadata, and every other field starts
        // empty or null.
        return PayConfig(
            getMetaDataAsBoolean(activity!!, "qq_pay"),            //Qq支付开关
            getMetaDataAsBoolean(activity!!, "wx_pay"),             //微信支付开关
            null,
            null,
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Returns fixed defaults with the first flag false and the second field null, and nothing is
     * read from metadata.
     */
    fun getAntiAddictionConfig(): AntiAddictionConfig {
        return AntiAddictionConfig(
            false,
            null
        )
    }

    fun getAntiAddictionNewConfig() : AntiAddictionNewConfig {
        // Metadata supplies only the two strings before the final null: appId_bs as text, and
        // bizId_bs read as an integer and then converted to text.
        return AntiAddictionNewConfig(
            -1,
            false,
            "", "", "", getMetaData(activity!!, "appId_bs"),
            getIntMetaDataAsString(activity!!, "bizId_bs"),
            null
        )
    }
}

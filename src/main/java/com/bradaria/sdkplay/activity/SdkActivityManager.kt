/*
 * Contract for ending all activities while receiving a string-keyed state map; the Jackson JSON
 * failure is declared so Java callers see it.
 */
package com.bradaria.sdkplay.activity

import com.fasterxml.jackson.core.JsonProcessingException

/**
 * 该类可以通过持有LocalStorageService，来实现activitymg关闭时的一些动作，如存储state_map
 * 而保持activitymg关闭时的上下文状态，通过依赖注入实现
 *
 */
interface SdkActivityManager {

    @Throws(JsonProcessingException::class)
    fun finishAllActivity(map: Map<String,Any>)
}

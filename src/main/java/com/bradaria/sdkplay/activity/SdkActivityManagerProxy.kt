/*
 * Implements that contract by calling ActivityManagerImpl's finish step first and then passing the
 * map to the injected LocalStorageService.
 */
package com.bradaria.sdkplay.activity

import com.fasterxml.jackson.core.JsonProcessingException
import com.bradaria.newsdkplay.services.LocalStorageService

class SdkActivityManagerProxy constructor(private val localStorageService: LocalStorageService):SdkActivityManager {

    @Throws(JsonProcessingException::class)
    override fun finishAllActivity(map: Map<String,Any>) {
        ActivityManagerImpl.finishAllActivity()
        // Saving runs after the finish call, so a JsonProcessingException thrown here reaches the
        // caller after the activities have already been finished.
        localStorageService.saveStateMap(map)
    }
}

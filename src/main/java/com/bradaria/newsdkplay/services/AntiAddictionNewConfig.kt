/*
 * Holds a user's age, identity fields, two _BS identifiers, a force flag and an optional new-style
 * real-name callback in one mutable record.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.NewRealNameAuthCallback

data class AntiAddictionNewConfig (
    var userAge : Int,
    var force : Boolean,
    var userId : String,
    var realName : String,
    var idNumber : String,
    var appId_BS : String,
    var bizId_BS : String,
    var newRealNameAuthCallback : NewRealNameAuthCallback?
)

/*
 * Carries the SDK's login host, pay host and anti-addiction switch.
 */
package com.bradaria.newsdkplay.app

data class SimbaSdkConfig(val sdkLoginHost : String?, val sdkPayHost : String?, val antiAddictionEnable : Boolean)

/*
 * Holds the mutable forced flag and the pending real-name auth callback.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.RealNameAuthCallback

data class AntiAddictionConfig (
    var forced : Boolean,
    var authCallback : RealNameAuthCallback?
)

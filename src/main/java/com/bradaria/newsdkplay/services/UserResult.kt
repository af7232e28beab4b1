/*
 * Mutable record that holds a user's identity and login source together with the SDK access,
 * refresh and service tokens.
 */
package com.bradaria.newsdkplay.services

data class UserResult(
        var userId: String,
        var subject: String,
        var loginSource: String,
        var sdkAccessToken: String,
        var sdkRefreshToken: String,
        var sdkServiceTokens: String
)

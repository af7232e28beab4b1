/*
 * Holds a subject together with new access, refresh and service tokens.
 */
package com.bradaria.newsdkplay.services

data class TokenResult(var subject:String, var newAccessToken:String,var newRefreshToken:String,var newServiceToken:String)

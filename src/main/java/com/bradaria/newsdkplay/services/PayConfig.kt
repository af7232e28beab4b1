/*
 * Holds one payment request's settings: two channel flags, a PayInfo, a callback, and nullable
 * product and order strings.
 */
package com.bradaria.newsdkplay.services

import com.bradaria.newsdkplay.app.PayCallback
import com.bradaria.sdkplay.open.info.PayInfo

/**
 * Only the two flags default to false; every other property must be passed explicitly, even as
 * null.
 */
data class PayConfig(
    var QQPay: Boolean = false,
    var WXPay: Boolean = false,
    var payInfo: PayInfo?,
    var payCallback: PayCallback?,
    var productId: String?,
    var productName: String?,
    var productPrice: String?,
    var productDescribe: String?,
    var productOrderId: String?,
    var payload:String?
)

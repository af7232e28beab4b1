// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/** Receives the QQ app's answer found by IOpenApi.handleIntent. */
public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}

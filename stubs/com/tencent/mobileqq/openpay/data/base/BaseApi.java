// Stand-in for the QQ wallet open pay SDK, written for this project; not the vendor's code.
package com.tencent.mobileqq.openpay.data.base;

/** A request handed to the QQ app. */
public abstract class BaseApi {
    /** True when every field the request needs is filled in. */
    public abstract boolean checkParams();
}

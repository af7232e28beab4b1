// Stand-in for the WeChat open SDK, written for this project; not the vendor's code.
package com.tencent.mm.opensdk.modelbase;

/** A request handed to the WeChat app (sign-in or payment). */
public abstract class BaseReq {
}

// Stand-in for the Tencent QQ sign-in SDK, written for this project; not the vendor's code.
package com.tencent.tauth;

/** Receives the outcome of a QQ sign-in or of a user-info request. */
public interface IUiListener {
    /** The request succeeded; the stand-in always passes an org.json.JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

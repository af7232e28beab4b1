/*
 * Shows the user agreement in a WebView found by id name in its layout. The page is loaded from a
 * fixed web address each time the screen opens.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bradaria.antiaddiction.utils.CommonUtils;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonUtils.getResourceByLayout(this, "activity_user_agreement"));
        WebView webView = findViewById(CommonUtils.getResourceById(this, "wv_yhxy"));
        webView.loadUrl("http://sdkweb.example/agreement.html");
    }
}

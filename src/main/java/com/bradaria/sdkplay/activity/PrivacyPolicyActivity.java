/*
 * Shows the privacy policy in a WebView found by id name in its layout. The page is loaded from a
 * fixed web address each time the screen opens.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bradaria.antiaddiction.utils.CommonUtils;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonUtils.getResourceByLayout(this, "activity_privacy_policy"));
        WebView webView = findViewById(CommonUtils.getResourceById(this, "wv_syxy"));
        webView.loadUrl("http://sdkweb.example/privacy.html");
    }
}

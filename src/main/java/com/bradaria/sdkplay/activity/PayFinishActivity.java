/*
 * Shows a payment-finished screen whose OK button, close button and back key all simply finish it,
 * without reporting anything to a payment callback.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bradaria.antiaddiction.utils.CommonUtils;

public class PayFinishActivity extends BaseActivity {

    private Button mCloseBtn;
    private Button mPayFinishOKBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and both button ids are looked up by name at runtime.
        setContentView(CommonUtils.getResourceByLayout(this, "bradaria_pay_finish_act"));
        mCloseBtn = (Button)findViewById(CommonUtils.getResourceById(this, "close"));
        mPayFinishOKBtn = (Button)findViewById(CommonUtils.getResourceById(this, "payFinishOKBtn"));
        initListener();
    }

    private void initListener() {
        mPayFinishOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View.OnClickListener closeListener = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        };
        mCloseBtn.setOnClickListener(closeListener);
    }

    /**
     * Back finishes the screen and returns false; other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows the exit confirmation dialog and reports the choice through the activity result. onCreate
 * sets the layout and finds both buttons before attaching their listeners, since the listeners use
 * those views. Confirming sets RESULT_OK; cancel, back and close only finish, which leaves
 * Android's default RESULT_CANCELED.
 */
package com.bradaria.sdkplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bradaria.antiaddiction.utils.CommonUtils;

/**
 * 游戏退出弹框
 */
public class ExitActivity extends BaseActivity {

    private Button exitGame;
    private Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CommonUtils.getResourceByLayout(getApplicationContext(), "bradaria_exit_act"));

        initView();
        initListener();
    }

    private void initView() {
        exitGame = findViewById(CommonUtils.getResourceById(getApplicationContext(), "btn_exit_ensure"));
        cancel = findViewById(CommonUtils.getResourceById(getApplicationContext(), "btn_exit_cancel"));
    }

    private void initListener() {
        exitGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps; exit answers RESULT_OK, so the game can tell it from
                // cancel and exit.
                if (CommonUtils.isFastClick()) {
                    return;
                }

                setResult(RESULT_OK);
                finish();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void clickHandler(View v) {
        // A fast repeated tap is ignored before any id is compared; back and close both just
        // finish the dialog.
        if (CommonUtils.isFastClick()) {
            return;
        }

        if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "back")) {
            finish();
        }
        else if (v.getId() == CommonUtils.getResourceById(getApplicationContext(), "close")) {
            finish();
        }
    }
}

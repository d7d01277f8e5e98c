/*
 * Shows the car mode agreement dialog over a transparent status bar and acts on the user's answer.
 * onCreate stops the car mode service, then passes the two button callbacks to
 * CarModeDialogHelper. Agreeing opens the main screen with the launching intent's enter_from value
 * and records consent before closing. Disagreeing only closes.
 */
package com.vivo.carmode.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.helper.CarModeDialogHelper;

import log.AppLog;

import carmode.util.CarModeTags;

/**
 * 车机模式协议弹框
 */
public class CarModePrivacyActivity extends FragmentActivity {

    public static final String TAG = CarModeTags.prefixTag("CarModePrivacyActivity");

    /**
     * Lets the content extend under a transparent status bar. FLAG_TRANSLUCENT_STATUS is cleared
     * and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor has no effect
     * otherwise.
     */
    private void setTransparentStatusBar() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        CarModeUtils.stopCarModeService(this, "");
        CarModeDialogHelper.INSTANCE.showAgreementDialog(this,
                (dialog, which) -> onAgreeClicked(dialog, which),
                (dialog, which) -> onDisagreeClicked(dialog, which));
    }

    public final void onAgreeClicked(DialogInterface dialog, int which) {
        Intent intent = getIntent();
        String enterFrom = "";
        // If the extra is missing, enterFrom stays empty. Any exception while reading it is only
        // logged, so the main-screen jump, consent and finish below still run.
        try {
            if (intent != null && intent.hasExtra("enter_from")) {
                enterFrom = intent.getStringExtra("enter_from");
                AppLog.debug(TAG, "enter From = " + enterFrom);
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable(TAG, "getStringExtra error", e);
        }
        CarModeUtils.jumpMainActivity(this, enterFrom, true);
        CarModeUtils.setAgreePermission(this);
        finish();
    }

    public final void onDisagreeClicked(DialogInterface dialog, int which) {
        finish();
    }
}

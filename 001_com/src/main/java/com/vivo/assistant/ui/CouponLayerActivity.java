/*
 * Shows a coupon result layer, with success views (icon, blessing and value texts), a failure text
 * and jump and close buttons, all driven by a CouponLayerController that starts once the views and
 * click listeners exist. Back presses and destruction are forwarded to the controller.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CouponLayerActivity extends Activity {
    CouponLayerController controller;
    TextView failText;
    View successView;
    ImageView iconView;
    TextView blessText;
    TextView valueText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, letting the window lay out past
        // the screen bounds.
        getWindow().addFlags(512);
        setContentView(R.layout.activity_coupon_layer);
        failText = (TextView) findViewById(R.id.coupon_layer_fail);
        successView = findViewById(R.id.coupon_layer_success);
        iconView = (ImageView) findViewById(R.id.coupon_layer_icon);
        blessText = (TextView) findViewById(R.id.coupon_layer_bless);
        valueText = (TextView) findViewById(R.id.coupon_layer_value);
        findViewById(R.id.coupon_layer_jump).setOnClickListener(new CouponJumpClickListener(this));
        findViewById(R.id.coupon_close).setOnClickListener(new CouponCloseClickListener(this));
        controller = new CouponLayerController(this, new CouponLayerCallback(this));
        // Started only after every view and click listener is in place.
        controller.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; other keys keep the default handling, while Back goes to the
        // controller and is consumed, so the activity does not finish on its own.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        controller.handleBack();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the controller after the framework's own teardown.
        controller.onDestroy();
    }
}

package com.vivo.assistant.ui;

import android.content.Intent;
import android.view.View;

import com.vivo.assistant.services.scene.coupon.CouponActivity;

/**
 * The layer's jump button opens the coupon list, where the coupon just got is shown, and closes
 * the layer.
 */
class CouponJumpClickListener implements View.OnClickListener {
    private final CouponLayerActivity activity;

    CouponJumpClickListener(CouponLayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CouponActivity.class));
        activity.finish();
    }
}

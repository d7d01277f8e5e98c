package com.vivo.assistant.ui;

import android.view.View;

/**
 * The layer's close button does what back does.
 */
class CouponCloseClickListener implements View.OnClickListener {
    private final CouponLayerActivity activity;

    CouponCloseClickListener(CouponLayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controller.handleBack();
    }
}

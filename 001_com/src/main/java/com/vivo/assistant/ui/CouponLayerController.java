package com.vivo.assistant.ui;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;

/**
 * Runs the coupon layer: start asks the coupon server for a coupon, whose answer goes to the
 * layer's callback; back closes the layer; once the layer is gone a late answer is dropped.
 */
class CouponLayerController {
    private static final String TAG = "CouponLayerController";
    private final CouponLayerActivity activity;
    private final CouponLayerCallback callback;

    CouponLayerController(CouponLayerActivity activity, CouponLayerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    void start() {
        int token = CouponManager.getInstance(activity.getApplicationContext()).grabCoupon(callback);
        CommonLogger.d(TAG, "grabCoupon token=" + token);
    }

    void handleBack() {
        activity.finish();
    }

    void onDestroy() {
        callback.detach();
    }
}

/*
 * Passes each answer to the base class first, then shows it on the layer's views. The layer
 * reference is volatile, so a detach made on the main thread is seen by the callback thread.
 */
package com.vivo.assistant.ui;

import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;

/**
 * Shows the answer of the coupon layer's grab request: the coupon's blessing and title when one
 * was got, otherwise the failure text. Answers come on the coupon worker thread and are put on
 * the layer's main thread; after detach (the layer is gone) they are dropped.
 */
class CouponLayerCallback extends CouponApiCallbackBase {
    private volatile CouponLayerActivity activity;

    CouponLayerCallback(CouponLayerActivity activity) {
        super("CouponLayerCallback");
        this.activity = activity;
    }

    void detach() {
        activity = null;
    }

    @Override
    public void onGrabCouponDone(int token, int grabCheck, int errorCode, CouponBean couponBean) {
        super.onGrabCouponDone(token, grabCheck, errorCode, couponBean);
        // Reading the field once into a local keeps the null check and the posted runnable on the
        // same layer, even if detach runs in between.
        final CouponLayerActivity layer = activity;
        if (layer == null) {
            return;
        }
        layer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layer may begin finishing between posting and running, so this is checked
                // again on the main thread.
                if (layer.isFinishing()) {
                    return;
                }
                if (couponBean == null) {
                    showFailure(layer, layer.getString(R.string.coupon_layer_not_start));
                    return;
                }
                layer.failText.setVisibility(8);
                layer.successView.setVisibility(0);
                // An empty blessing from the server falls back to the layer's default text.
                layer.blessText.setText(TextUtils.isEmpty(couponBean.bless) ? layer.getString(R.string.coupon_layer_bless) : couponBean.bless);
                layer.valueText.setText(couponBean.title);
            }
        });
    }

    @Override
    public void onServerError(int token, int trigger, int retcode, final String retMsg) {
        super.onServerError(token, trigger, retcode, retMsg);
        final CouponLayerActivity layer = activity;
        if (layer == null) {
            return;
        }
        layer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!layer.isFinishing()) {
                    // An empty server message is replaced by the same not-started text used when
                    // no coupon comes back.
                    showFailure(layer, TextUtils.isEmpty(retMsg) ? layer.getString(R.string.coupon_layer_not_start) : retMsg);
                }
            }
        });
    }

    private static void showFailure(CouponLayerActivity layer, String text) {
        layer.successView.setVisibility(8);
        layer.failText.setVisibility(0);
        layer.failText.setText(text);
    }
}

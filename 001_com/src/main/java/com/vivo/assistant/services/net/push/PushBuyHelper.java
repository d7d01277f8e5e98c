package com.vivo.assistant.services.net.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * The shopping card of the pushes ("go shopping" once its coupons are in use, "go claim" before):
 * its button and its picture open the user's valid coupons.
 */
public final class PushBuyHelper {
    private static final String TAG = "PushBuyHelper";
    /** The coupon list screen (services.scene.coupon.CouponActivity) and its extras. */
    private static final String COUPON_ACTIVITY = "com.vivo.assistant.services.scene.coupon.CouponActivity";
    private static final String TYPE_VALID = "coupon_valid";
    private static final int SRC_HB = 2;
    private static final int SRC_NT = 4;

    public void showBuy(Context context, boolean fromMirafen, boolean isButton) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, COUPON_ACTIVITY);
        intent.putExtra("type", TYPE_VALID);
        intent.putExtra("src", fromMirafen ? SRC_HB : SRC_NT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CommonLogger.e(TAG, "showBuy can not open the coupons", e);
            return;
        }
        boolean inUse = PushManager.getInstance().getPushFlag("start_use");
        String btnName;
        if (isButton) {
            btnName = inUse ? "\u53bb\u8d2d\u7269" : "\u53bb\u9886\u53d6";
        } else {
            btnName = inUse ? "\u8d2d\u7269\u56fe\u7247" : "\u9886\u53d6\u56fe\u7247";
        }
        StatisticsUtils.reportClick("COMMON_CARD", null, btnName, null, null, fromMirafen);
    }
}

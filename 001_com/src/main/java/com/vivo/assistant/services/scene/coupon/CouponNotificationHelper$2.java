package com.vivo.assistant.services.scene.coupon;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;

/**
 * Listener passed to setFunctionRemovedListener when the coupon card is built.
 */
class CouponNotificationHelper$2 implements NotificationRemovedListener2 {
    final CouponNotificationHelper this$0;

    CouponNotificationHelper$2(CouponNotificationHelper couponNotificationHelper) {
        this.this$0 = couponNotificationHelper;
    }

    @Override
    public void onNotificationRemoved(NotificationCard notificationCard) {
        // Disables the coupon function, so later bindAccountAndGetCoupons calls are ignored.
        // commit writes synchronously.
        this.this$0.mFunEnablePreferences.edit().putBoolean("coupon_select", false).commit();
    }
}

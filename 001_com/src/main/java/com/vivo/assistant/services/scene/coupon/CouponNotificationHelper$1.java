package com.vivo.assistant.services.scene.coupon;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;

/**
 * Listener passed to setRemovedListener when the coupon card is built.
 */
class CouponNotificationHelper$1 implements NotificationRemovedListener {
    final CouponNotificationHelper this$0;

    CouponNotificationHelper$1(CouponNotificationHelper couponNotificationHelper) {
        this.this$0 = couponNotificationHelper;
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
    }

    @Override
    public void onNotificationRemoved(NotificationCard notificationCard) {
        this.this$0.mNotification = null;
    }
}

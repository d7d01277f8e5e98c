package com.vivo.assistant.services.scene.coupon;

import android.content.Context;

import com.vivo.common.log.Logger2;
import com.vivo.assistant.stats.report.StatReporter;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * Dock listener for the coupon card's action tags. Only the "all coupons" column triggers
 * anything.
 */
class CouponNotificationHelper$3 implements DockClickListener {
    final CouponNotificationHelper this$0;

    CouponNotificationHelper$3(CouponNotificationHelper couponNotificationHelper) {
        this.this$0 = couponNotificationHelper;
    }

    @Override
    public void onDockClicked(Context context, NotificationCard appuseNotification, int dockType, String clickArea, int pos, String packageName) {
        Logger2.d("CouponNotificationHelper", "columnIndex: " + dockType + " actionName: " + clickArea);
        // Column 29 is the only tag this card adds. It reports the click and opens the
        // valid-coupon list with src 1. Every other column is ignored.
        switch (dockType) {
            case 29:
                StatReporter.reportDockClick("COUPON", "spf_coupon", "全部卡券", "", "全部卡片券页面");
                this.this$0.handTagClick(context, 1);
                return;
            default:
                return;
        }
    }
}

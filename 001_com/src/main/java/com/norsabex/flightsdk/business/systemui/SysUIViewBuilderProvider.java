package com.norsabex.flightsdk.business.systemui;

import com.norsabex.flightsdk.business.systemui.capsule.StatusbarCapsuleBuilder;
import com.norsabex.flightsdk.business.systemui.notification.NotificationRowBuilder;

/**
 * Holds one view builder per system UI location: the status bar capsule (also used for the island
 * and the lock screen capsule), the notification row, and the lock screens. The lock screens show
 * the flight as the notification row shows it, so they share that builder.
 */
public class SysUIViewBuilderProvider {

    private static volatile SysUIViewBuilderProvider sInstance;

    private final SysUIViewBuilder mCapsuleViewBuilder = new StatusbarCapsuleBuilder();
    private final SysUIViewBuilder mNotificationViewBuilder = new NotificationRowBuilder();

    private SysUIViewBuilderProvider() {
    }

    public static SysUIViewBuilderProvider getInstance() {
        if (sInstance == null) {
            synchronized (SysUIViewBuilderProvider.class) {
                if (sInstance == null) {
                    sInstance = new SysUIViewBuilderProvider();
                }
            }
        }
        return sInstance;
    }

    public SysUIViewBuilder getCapsuleViewBuilder() {
        return mCapsuleViewBuilder;
    }

    public SysUIViewBuilder getNotificationViewBuilder() {
        return mNotificationViewBuilder;
    }

    public SysUIViewBuilder getKeyguardViewBuilder() {
        return mNotificationViewBuilder;
    }

    public SysUIViewBuilder getOs2KeyguardViewBuilder() {
        return mNotificationViewBuilder;
    }
}

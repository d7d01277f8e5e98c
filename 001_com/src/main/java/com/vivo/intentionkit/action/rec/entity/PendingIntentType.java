/*
 * Integer codes stored in IntentWrapper's type field, one per kind of PendingIntent sender:
 * broadcast, activity, multiple activities, service and foreground service.
 */
package com.vivo.intentionkit.action.rec.entity;

public interface PendingIntentType {

    public static final int INTENT_SENDER_BROADCAST = 1;

    public static final int INTENT_SENDER_ACTIVITY = 2;

    public static final int INTENT_SENDER_ACTIVITIES = 3;

    public static final int INTENT_SENDER_SERVICE = 4;

    public static final int INTENT_SENDER_FOREGROUND_SERVICE = 5;

}

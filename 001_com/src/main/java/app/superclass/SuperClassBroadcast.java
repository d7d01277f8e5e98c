/*
 * Listens for three broadcast actions about class notifications and passes the class id carried in
 * each intent's bundle extra to the course alarm presenter. A single instance, held in a volatile
 * static and created under a class lock, keeps the application context and one lazily created
 * receiver, and register must run before unregister has anything to remove. Each action reads its
 * own extra key. The add and island actions read a long id and ask the presenter to notify the
 * matching course, with the island flag set only for the island action. The remove action reads an
 * int id and an index and clears that course's notification.
 */
package app.superclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.calendar2.ComponentUtils;

public class SuperClassBroadcast {
    /**
     * Volatile, so other threads see the fully constructed object once it is published.
     */
    public static volatile SuperClassBroadcast instance = null;
    public Context context;
    public MainBroadcastReceiver receiver;

    public SuperClassBroadcast(Context c) {
        // Stores the application context, so the long-lived singleton does not hold on to the
        // activity or service that created it.
        this.context = c.getApplicationContext();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create one instance; once it
     * exists, the context passed in is ignored.
     */
    public static synchronized SuperClassBroadcast getInstance(Context c) {
        if (instance == null) {
            instance = new SuperClassBroadcast(c);
        }
        return instance;
    }

    public void register() {
        JoviLog.debug("SuperClassBroadCastReceiver", "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        // Created once and reused, so the same receiver object is what unregister later removes.
        if (receiver == null) {
            receiver = new MainBroadcastReceiver();
        }
        intentFilter.addAction("com.vivo.intelliengine.superclass_notification");
        intentFilter.addAction("com.vivo.intelliengine.superclass_notification_rm");
        intentFilter.addAction("com.vivo.intelliengine.superclass_island_notification");
        // Newer platforms take the overload with a flags argument; older ones fall back to the
        // two-argument registration.
        if (ComponentUtils.isAboveAndroid13()) {
            // 4 = receiver not exported
            this.context.registerReceiver(this.receiver, intentFilter, 4);
        } else {
            this.context.registerReceiver(this.receiver, intentFilter);
        }
    }

    public void unregister() {
        JoviLog.debug("SuperClassBroadCastReceiver", "unRegisterBroadCast");
        if (receiver != null) {
            // The receiver reference is not cleared here, so a later register call reuses the same
            // object.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Inner class, so each receiver holds a reference to the enclosing broadcast helper.
     */
    public class MainBroadcastReceiver extends BroadcastReceiver {
        public MainBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is dropped without reaching the presenter.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            JoviLog.debug("SuperClassBroadCastReceiver", "MainBroadcastReceiver onReceive : " + action);
            if (action == null) {
                return;
            }
            // Assigned only in the branch taken, so it stays null when the extra is missing or
            // reading it throws, and the presenter call is then skipped.
            BaseBundle bundle = null;
            switch (action) {
                case "com.vivo.intelliengine.superclass_notification":
                    JoviLog.debug("SuperClassBroadCastReceiver", "receive SUPERCLASS_NOTIFICATION");
                    try {
                        bundle = intent.getBundleExtra("bundle_receive");
                    } catch (Exception e) {
                        // A failure reading the extra is logged and leaves bundle null.
                        JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "[setEnterFrom] e : ", e);
                    }
                    if (bundle != null) {
                        try {
                            // A missing class_id yields 0, which is passed to the presenter
                            // unchanged.
                            long longValue = bundle.getLong("class_id");
                            CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).notifyMatchingCourse(longValue, false);
                        } catch (NullPointerException | ClassCastException e) {
                            JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "get id error: ", e);
                        }
                    }
                    break;
                case "com.vivo.intelliengine.superclass_notification_rm":
                    JoviLog.debug("SuperClassBroadCastReceiver", "receive REMOVE_SUPERCLASS_NOTIFICATION");
                    try {
                        bundle = intent.getBundleExtra("bundle_remove");
                    } catch (Exception e2) {
                        JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "[setEnterFrom] e : ", e2);
                    }
                    if (bundle != null) {
                        try {
                            // The remove action carries int ids, unlike the long ids of the other
                            // two actions. For example, class_id 12 with index 0 calls
                            // removeCourseNotify(12) and then scheduleUpcoming(), while index 3
                            // only removes. A missing index also reads as 0 and so reschedules.
                            int i = bundle.getInt("class_id");
                            int i2 = bundle.getInt("index");
                            CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).removeCourseNotify(i);
                            if (i2 == 0) {
                                CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).scheduleUpcoming();
                            }
                        } catch (NullPointerException | ClassCastException e2) {
                            JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "get id error: ", e2);
                        }
                    }
                    break;
                case "com.vivo.intelliengine.superclass_island_notification":
                    JoviLog.debug("SuperClassBroadCastReceiver", "receive SUPERCLASS_ISLAND_NOTIFICATION");
                    try {
                        bundle = intent.getBundleExtra("bundle_receive_island");
                    } catch (Exception e3) {
                        JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "[setEnterFrom] e : ", e3);
                    }
                    if (bundle != null) {
                        try {
                            long longValue2 = bundle.getLong("class_id");
                            // Same lookup as the plain notification, but the true flag selects the
                            // island presentation.
                            CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).notifyMatchingCourse(longValue2, true);
                        } catch (NullPointerException | ClassCastException e3) {
                            JoviLog.errorWithThrowable("SuperClassBroadCastReceiver", "get id error: ", e3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

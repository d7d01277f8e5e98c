package app.card;

import com.vivo.assistant.util.applock.AppLockUtil;
import card.ScheduleManager;

/**
 * Tracks the app-lock status and propagates changes.
 */
public class AppLockHelper {

    /** Entry point when the app-lock status changes. */
    public static void setAppLockStatus(boolean status) {
        applyAppLockStatus(status);
    }

    /** Returns whether the app lock is currently engaged. */
    public static boolean isAppLocked() {
        return AppLockUtil.getInstance().isAppLocked("");
    }

    /** Applies the lock state to the scheduler and refreshes dependent data. */
    public static void applyAppLockStatus(boolean status) {
        ScheduleManager.getInstance().onCalendarLockChanged(status);
        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
    }

    /** Subscribes to app-lock status changes from {@link AppLockUtil}. */
    public static void registerAppLockListener() {
        AppLockUtil.getInstance().bindListener("", new AppLockUtil.AppLockStatusListener() {
            @Override
            public void onAppStatusChanged(boolean status) {
                setAppLockStatus(status);
            }
        });
    }

}

/*
 * Decides whether a train item may appear on the lock screen based on its notificationType. Only
 * five fixed type strings pass. Every other value, null included, is rejected with a debug log.
 */
package railway.notify;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import app.util5.Logger;
import brasavik.BrasaVikFilter;

/**
 * 列车过滤类，仅允许notificationType为下列值的列车在锁屏显示：
 * <1>站前开车提醒 railway_before_setting_off_notification</1>
 * <2>行车中列车状态提醒 railway_during_the_drive_notification</2>
 * <3>到站提醒 railway_arrival_station_notification</3>
 * <4>逾期未登车提醒 railway_check_in_overdue_notification</4>
 * <5>列车停运提醒 train_stop_obrivik_notification</5>
 */
public class TrainNotificationFilter implements BrasaVikFilter {
    @Override
    public boolean matches(CrgecentTrainBean trainEntityInfo) {
        String state = trainEntityInfo.notificationType;
        // Each comparison puts the constant first, so a null notificationType simply fails them;
        // trainEntityInfo itself must not be null.
        if ("railway_before_setting_off_notification".equals(state) || "railway_during_the_drive_notification".equals(state) || "railway_arrival_station_notification".equals(state) || "railway_check_in_overdue_notification".equals(state) || "train_stop_obrivik_notification".equals(state)) {
            return true;
        }
        // Rejected types are logged under the lock-screen builder's tag so they can be traced
        // there.
        Logger.logDebug("KeyguardViewBuilder", "do not allow Display On LockScreen, notificationType = " + state);
        return false;
    }
}

/*
 * Decides for each train bean whether it may show on the lock screen by comparing its
 * notificationType with a fixed list of five allowed types.
 */
package lockscreen;

import android.text.TextUtils;

import app.railway2.RailwayBeanFilter;
import app.util.RailwayLogTool;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

/**
 * 列车过滤类，仅允许notificationType为下列值的列车在锁屏显示：站前开车提醒、行车中列车状态提醒、
 * 到站提醒、逾期未登车提醒、列车停运提醒.
 */
public class LockScreenFilter implements RailwayBeanFilter {

    private static final String[] LOCK_SCREEN_TYPES = {
        "railway_before_setting_off_notification",
        "railway_during_the_drive_notification",
        "railway_arrival_station_notification",
        "railway_check_in_overdue_notification",
        "train_stop_obrivik_notification"
    };

    @Override
    public boolean accept(ChinaRailwayBean bean) {
        String type = bean.notificationType;
        for (String allowed : LOCK_SCREEN_TYPES) {
            // TextUtils.equals accepts null, so a bean with no notificationType matches nothing
            // and is rejected.
            if (TextUtils.equals(allowed, type)) {
                return true;
            }
        }
        // Each rejection is logged with the type that caused it.
        RailwayLogTool.debug("KeyguardViewBuilder", "do not allow Display On LockScreen, notificationType = " + type);
        return false;
    }
}

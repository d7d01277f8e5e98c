/*
 * Adapts the remind scene to a working week of Sunday to Thursday, with Friday and Saturday as the
 * weekend. The current day comes from the wall clock plus RemindAlarmManager's correction offset,
 * using Calendar numbering from SUNDAY = 1 to SATURDAY = 7. Remind intervals are in minutes, 1440
 * per day, added to the interval the caller passes in.
 */
package com.vivo.assistant.services.scene.remind;

import android.content.Context;
import android.os.Handler;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Calendar;

public class RemindFriSatSceneService extends RemindSceneService {

    private static final String TAG = "RemindFriSatSceneService";

    RemindFriSatSceneService(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public void clearNotifiedRecord() {
        LogUtils.info(TAG, "clearNotifiedRecord");

        Calendar calendar = Calendar.getInstance();
        // The offset is non-zero only while automatic network time is off, so the weekday follows
        // the corrected time.
        calendar.setTimeInMillis(System.currentTimeMillis() + mRemindAlarmManager.getTimeOffset());
        int currDay = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.info(TAG, "currDay:" + currDay);
        // Saturday ends the week, so the records are wiped here and the next clear is set exactly
        // seven days on.
        if (currDay == Calendar.SATURDAY) {
            // 埃及阿联酋, if curr day is Saturday,clear notified record.
            writeStringInfo("workday_notify_record", "");
            writeStringInfo("workday_notify_clear_record", "");
            mRemindAlarmManager.setAlarmToClearRecord(7);
            return;
        }

        // Counts days to the coming Saturday, e.g. Wednesday (4) gives 3 and Sunday (1) gives 6.
        int intervalDay = 7 - currDay;
        LogUtils.info(TAG, "intervalDay:" + intervalDay);
        mRemindAlarmManager.setAlarmToClearRecord(intervalDay);
    }

    @Override
    protected int getNextWeekRemindInterval(int currDay, int remindInterval) {
        LogUtils.info(TAG, "本周已提醒过，设置埃及阿联酋的周日提醒的定时器");
        // Saturday adds one day to reach Sunday; any other day adds (8 − currDay) days, e.g.
        // Tuesday (3) adds 5 × 1440 = 7200 minutes.
        if (currDay == Calendar.SATURDAY) {
            //现在是周六，下周可提醒的日子：周日
            remindInterval += 1440;//加1天
        } else {//下周可提醒的日子：周日
            remindInterval += (8 - currDay) * 1440;
        }
        return remindInterval;
    }

    @Override
    protected int getCurrWeekRemindInterval(int currDay, int remindInterval) {
        if (remindInterval <= 0) {
            LogUtils.info(TAG, "已经过了加班提醒的时间节点");
            // The reminder time has passed today: Sunday to Wednesday retry tomorrow, while
            // Thursday to Saturday jump to next Sunday, e.g. Thursday (5) adds 3 × 1440 = 4320
            // minutes.
            if (currDay >= Calendar.SUNDAY && currDay <= Calendar.WEDNESDAY) {
                // 过了加班提醒的时间节点 设置下一天的定时器去判断
                remindInterval += 1440;
                LogUtils.info(TAG, "unnotified and 1-4 or 7");
            } else if (currDay >= Calendar.THURSDAY && currDay <= Calendar.SATURDAY) {
                //直接设置下个周日的定时器
                remindInterval += (8 - currDay) * 1440;
                LogUtils.info(TAG, "unnotified and 5-6");
            }
        } else {
            LogUtils.info(TAG, "当前时间小于加班提醒的时间节点，判断是否需要提醒");
            // The reminder time is still ahead: Sunday to Thursday keep the interval so the check
            // runs today, while Friday (6) adds two days and Saturday (7) one, both landing on
            // Sunday.
            if (currDay >= Calendar.SUNDAY && currDay <= Calendar.THURSDAY) {
                LogUtils.info(TAG, "埃及阿联酋周日到周四，未提醒，设置定时器当天检测");
                // 不用作处理
            } else if (currDay == Calendar.FRIDAY || currDay == Calendar.SATURDAY) {
                //直接设置下个周日的定时器
                remindInterval += (8 - currDay) * 1440;
                LogUtils.info(TAG, "埃及阿联酋周五或者周六设置周日闹钟");
            }
        }
        return remindInterval;
    }

}

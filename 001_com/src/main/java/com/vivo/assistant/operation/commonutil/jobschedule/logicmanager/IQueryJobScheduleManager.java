/*
 * Contract for starting, stopping and rescheduling the periodic query alarm. updateAlarmTime
 * returns the new trigger time in epoch milliseconds.
 */
package com.vivo.assistant.operation.commonutil.jobschedule.logicmanager;

import com.vivo.assistant.operation.framework.base.basemanager.IBaseManager;

public interface IQueryJobScheduleManager extends IBaseManager {
    void createQueryTask();

    void stopQueryTask();

    long updateAlarmTime(boolean z);
}

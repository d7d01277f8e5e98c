/*
 * Callback that is invoked once a scheduled query job has run.
 */
package com.vivo.assistant.operation.commonutil.jobschedule.logicmanager;

public interface IQueryJobCallback {

    void onQueryJobScheduleCallBack();

}

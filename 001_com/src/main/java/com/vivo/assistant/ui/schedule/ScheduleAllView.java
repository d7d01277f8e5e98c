/*
 * Callback the schedule activity implements to receive loaded history notifications.
 */
package com.vivo.assistant.ui.schedule;

import com.vivo.assistant.controller.notification.AINotification;

import java.util.List;

public interface ScheduleAllView {

    void onHistoryDataBack(List<AINotification> data);
}

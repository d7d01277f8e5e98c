package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.services.scene.ticketbook.OrderTaskInfo;
import com.vivo.assistant.ui.priberix.BookTicketHbInfo;

/**
 * One ticket task on the task card: the route, the train, the task's state and the task itself.
 */
public class TaskItemModel {
    public final String trainCity;
    public final String trainNo;
    public final int status;
    public final OrderTaskInfo taskInfo;

    public TaskItemModel(String trainCity, String trainNo, int status, OrderTaskInfo taskInfo) {
        this.trainCity = trainCity;
        this.trainNo = trainNo;
        this.status = status;
        this.taskInfo = taskInfo;
    }

    /**
     * The task as the board shows it.
     */
    public BookTicketHbInfo.OrderTask toHbTaskItem() {
        OrderTaskInfo task = taskInfo;
        return new BookTicketHbInfo.OrderTask(trainCity, trainNo,
                task == null ? null : task.getOrderStatusDesc(), status,
                task == null ? null : task.getOrderId(),
                task == null ? null : task.getContactPhone(),
                task == null ? null : task.getDetailLink(),
                task == null ? null : task.getQuickAppLink());
    }
}

package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.services.scene.ticketbook.OrderTaskInfo;

/**
 * Told which ticket task of the task card was clicked.
 */
public interface TaskClickListener {

    void onClick(OrderTaskInfo task);
}

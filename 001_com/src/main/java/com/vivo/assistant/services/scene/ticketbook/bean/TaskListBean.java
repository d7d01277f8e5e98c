/*
 * Wraps the task list; tasks stays null until something assigns it.
 */
package com.vivo.assistant.services.scene.ticketbook.bean;

import java.util.ArrayList;

public class TaskListBean {
    public ArrayList<TaskBean> tasks;
}

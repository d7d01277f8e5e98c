/*
 * Top level of the task reply: a return code plus the task list holder.
 */
package com.vivo.assistant.services.scene.ticketbook.bean;

public class TaskData {
    public int retcode;
    public TaskListBean data;
}

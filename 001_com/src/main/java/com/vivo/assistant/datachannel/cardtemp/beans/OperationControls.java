package com.vivo.assistant.datachannel.cardtemp.beans;

import androidx.annotation.Keep;

/**
 * The check box of a to-do line on a card, sent as JSON in the text widget's checkBox content:
 * the task's tag, its priority and colour, its status (2 done) and the box style (1 with the task
 * background, 2 without).
 */
@Keep
public class OperationControls {
    private String tag;
    private int color;
    private int status;
    private int priority;
    private int type;

    public String getTag() {
        return this.tag;
    }

    public int getColor() {
        return this.color;
    }

    public int getStatus() {
        return this.status;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getType() {
        return this.type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "OperationControls{tag='" + this.tag + "', color=" + this.color + ", status=" + this.status
                + ", priority=" + this.priority + ", type=" + this.type + '}';
    }
}

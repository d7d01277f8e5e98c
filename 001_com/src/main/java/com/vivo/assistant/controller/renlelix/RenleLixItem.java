package com.vivo.assistant.controller.renlelix;

/**
 * One entry of the service area: the function it opens, one of FunctionBeanId.
 */
public class RenleLixItem {
    @FunctionBeanId
    private int type;

    public RenleLixItem() {
    }

    public RenleLixItem(@FunctionBeanId int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(@FunctionBeanId int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RenleLixItem{type=" + type + "}";
    }
}

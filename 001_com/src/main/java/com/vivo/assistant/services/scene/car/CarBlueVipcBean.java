package com.vivo.assistant.services.scene.car;

/**
 * A Bluetooth or cast connection change as sent to settings clients: its kind, whether it is
 * connected, and the device's name and address.
 */
public class CarBlueVipcBean {
    private String type;
    private boolean state;
    private String name;
    private String addr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public String toString() {
        return "CarBlueVipcBean{type=" + type + ", state=" + state + ", name=" + name + ", addr=" + addr + "}";
    }
}

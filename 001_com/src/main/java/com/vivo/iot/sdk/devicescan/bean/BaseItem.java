package com.vivo.iot.sdk.devicescan.bean;

/**
 * Locator of one field inside a scanned record: how the bytes are turned into text (tranfor), where
 * the field starts and how long it is. position and len use -1 for "not set".
 */
public class BaseItem {
    protected String tranfor = "";
    protected int position = -1;
    protected int len = -1;

    public String getTranfor() {
        return tranfor;
    }

    public void setTranfor(String tranfor) {
        this.tranfor = tranfor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}

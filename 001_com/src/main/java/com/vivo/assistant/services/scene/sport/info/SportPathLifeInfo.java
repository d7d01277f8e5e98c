/*
 * Pairs a route status int, whose named values 0 to 4 are the STATUS constants, with a long time.
 * The setters store any value without checks.
 */
package com.vivo.assistant.services.scene.sport.info;

/**
 * 运动路线生命周期
 */
public class SportPathLifeInfo {

    public static final int STATUS_START = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_RESUME = 2;
    public static final int STATUS_DESTORY = 3;
    public static final int STATUS_GOING = 4;


    private int lifeStatus;
    private long time;


    public int getLifeStatus() {
        return lifeStatus;
    }

    public void setLifeStatus(int lifeStatus) {
        this.lifeStatus = lifeStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}

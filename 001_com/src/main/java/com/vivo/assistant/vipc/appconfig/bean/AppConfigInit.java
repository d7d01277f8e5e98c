/*
 * Mutable holder for how an app-config initialization started: a start type from the three TYPE_
 * constants, a UI flag, a from-home flag and a process id, with plain accessors and a toString for
 * logging.
 */
package com.vivo.assistant.vipc.appconfig.bean;

public class AppConfigInit {

    /**
     * 从application初始化
     */
    public static final int TYPE_FROM_APPLICATION_INIT = 0;

    /**
     * 从广播初始化
     */
    public static final int TYPE_FROM_BROADCAST_INIT = 1;

    /**
     * 正常初始化
     */
    public static final int TYPE_FROM_NORMAL_INIT = 2;

    /**
     * 从哪里启动
     */
    private int type = -1;

    private boolean isUiMoiveIn = false;

    private boolean fromHome;

    /**
     * Stays 0 until setPid is called.
     */
    private int pid;

    public AppConfigInit(){

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUiMoiveIn() {
        return isUiMoiveIn;
    }

    public void setUiMoiveIn(boolean uiMoiveIn) {
        isUiMoiveIn = uiMoiveIn;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "AppConfigInit{" +
                "type=" + type +
                ", isUiMoiveIn=" + isUiMoiveIn +
                ", fromHome=" + fromHome +
                ", pid=" + pid +
                '}';
    }
}

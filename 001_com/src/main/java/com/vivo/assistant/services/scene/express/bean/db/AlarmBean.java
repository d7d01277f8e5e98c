/*
 * Describes a stored alarm keyed by its action string, which becomes a TEXT primary key without
 * autoincrement, along with its delay, interval, repeat flag and computed next fire time.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.services.scene.express.bean.annotation.Transient;

/**
 * 闹钟数据库对象
 */

public class AlarmBean {

    @Primary(autoIncrement = false)
    public String action;
    public long startDelay;   //开始执行,距离现在在多久之后
    public long internal;    //间隔
    public boolean isRepeat = false; //是否重复
    public long setTime;   //设定alarm的时间
    public long nextTime;  //下一个执行alarm的时间
    @Transient
    public AlarmBean tag;


    public AlarmBean() {

    }

    /**
     * setTime is the current clock, and nextTime adds startDelay for a repeating alarm and
     * internal otherwise; for example, a repeating alarm with startDelay 5000 gets setTime + 5000.
     */
    public AlarmBean(String action, long startDelay, long internal, boolean isRepeat) {
        this.action = action;
        this.startDelay = startDelay;
        this.internal = internal;
        this.isRepeat = isRepeat;
        this.setTime = System.currentTimeMillis();
        this.nextTime = setTime + (isRepeat ? startDelay : internal);
    }


    /**
     * The copy is rebuilt through the constructor and then gets setTime and nextTime back, so it
     * keeps the source's schedule rather than the current time; tag points back at the source and,
     * being Transient, is never stored.
     */
    public AlarmBean copy() {
        AlarmBean bean = new AlarmBean(action, startDelay, internal, isRepeat);
        bean.setTime = setTime;
        bean.nextTime = nextTime;
        bean.tag = this;
        return bean;
    }


    /**
     * The remaining-time figures use integer division and turn negative once nextTime has passed.
     */
    @Override
    public String toString() {
        String str = "action: " + action +
                ",startDelay: " + startDelay +
                ",internal: " + internal +
                ",isRepeat: " + isRepeat;
        return str + ",nextTime: " + nextTime +
                ",live_time_div_s: " + ((nextTime - System.currentTimeMillis()) / 1000) +
                ",live_time_div_m: " + ((nextTime - System.currentTimeMillis()) / (60 * 1000));
    }
}

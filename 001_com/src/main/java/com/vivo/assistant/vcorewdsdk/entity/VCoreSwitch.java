/*
 * A plain data holder for one switch, made of its type, label and on/off status, each read and
 * written through getters and setters that check nothing. The nested Type, Status and Label
 * annotations list the allowed int and string values for lint at compile time only, because SOURCE
 * retention drops them from the built classes.
 */
package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class VCoreSwitch {
    /**
     * 定义应用类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.TYPE_APP, Type.TYPE_SERVICE})
    public @interface Type {
        int TYPE_APP = 1;
        int TYPE_SERVICE = 2;
    }

    /**
     * 定义开关状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.SWITCH_OFF, Status.SWITCH_ON})
    public @interface Status {
        int SWITCH_OFF = 0;
        int SWITCH_ON = 1;
    }

    /**
     * These are the switch names meant for setLabel; as with Type and Status, the setter accepts
     * any string, so nothing enforces this set at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Label.SWITCH_AIENGINE, Label.SWITCH_ASSISTANT_AUTH,Label.SWITCH_ASSISTANT_SWITCH})
    public @interface Label {
        String SWITCH_AIENGINE = "aiengine";
        String SWITCH_ASSISTANT_AUTH = "assistantAuth";
        String SWITCH_ASSISTANT_SWITCH = "assistantSwitch";
    }

    /**
     * 开关类型 参见Type
     */
    private int type;
    /**
     * 开关名字
     */
    private String label;
    /**
     * 开关状态 参见Status
     */
    private int status;

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}

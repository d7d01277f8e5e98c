/*
 * Immutable status message that carries an action code and a schema string.
 * LockScreenCardManager.notifyStatus serializes it with Gson to report how the card is
 * progressing, and toString gives a short log form under the ObriVikEvent label.
 */
package com.vivo.assistant.ui.schedule.obrivik.lockObrivik;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public class LockScreenAnimResponseBean {
    /**
     * 1: 展示成功
     * 2: 开始弹窗
     * 3: 弹窗关闭
     */
    private final int action;
    private final String schema;

    public LockScreenAnimResponseBean(String schema, int action) {
        this.schema = schema;
        this.action = action;
    }
    public int getAction() {
        return action;
    }

    public String getSchema() {
        return schema;
    }

    @NotNull
    @Override
    public String toString() {
        return "ObriVikEvent{" +
                "action=" + action +
                ", schema='" + schema + '}';
    }
}

/*
 * Base fence configuration holding a fixed id and optional JSON extras; subclasses supply the type
 * and params.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * 围栏配置参数的抽象基类，{@link SimpleFenceConf}是一个实现实例，
 * 实际上也可以实现自定义的结构{@link FenceConf}。
 */
@Keep
public abstract class AbsFenceConf implements FenceConf {
    private final String id;
    private JSONObject extras;

    public AbsFenceConf(String id) {
        this.id = id;
    }

    @Override
    public final JSONObject getExtras() {
        return extras;
    }

    @Override
    public final String getId() {
        return id;
    }

    /**
     * 数据存入extras中，用于外部扩展
     */
    public final void putExtra(String key, Object value) {
        // Extras stay null until the first putExtra or setExtras call.
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            // putOpt skips a null key or value, and any thrown error is swallowed, so the value is
            // dropped.
            extras.putOpt(key, value);
        } catch (Throwable e) {
            //do nothing
        }
    }

    public final void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}

/*
 * Abstract holder for one "current" value of type T. Subclasses decide how it is saved, cleared
 * and compared, using the Context stored here.
 */
package com.vivo.assistant.services.scene.cityrecommendation.base;

import android.content.Context;

public abstract class AbsCurrentSaveObject<T> {

    private Context mContext;

    public AbsCurrentSaveObject(Context context) {
        mContext = context;
    }

    public abstract void saveCurrent(T t);

    /**
     * 移除
     */
    public abstract void removeCurrent();

    /**
     * 是否当前数据
     * @param t
     */
    public abstract boolean isCurrent(T t);

    public Context getContext() {
        return mContext;
    }
}

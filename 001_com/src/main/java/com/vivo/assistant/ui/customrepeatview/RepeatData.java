/*
 * Holds the single process-wide weekday selection array that the repeat view reads and toggles.
 */
package com.vivo.assistant.ui.customrepeatview;

import androidx.annotation.Keep;

@Keep
public final class RepeatData {
    private static final String TAG = "RepeatData";
    
    // 核心数据
    public boolean[] mRepeatArray;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile RepeatData instance;

    /**
     * Seven entries, with the first and last off.
     */
    private RepeatData() {
        // 初始化默认重复配置
        mRepeatArray = new boolean[]{
                false, true, true, true, true, true, false
        };
    }

    public static RepeatData getInstance() {
        if (instance == null) {
            synchronized (RepeatData.class) {
                if (instance == null) {
                    instance = new RepeatData();
                }
            }
        }
        return instance;
    }

    // 释放单例
    public void release() {
        // The next getInstance call builds a fresh default array.
        instance = null;
    }
}

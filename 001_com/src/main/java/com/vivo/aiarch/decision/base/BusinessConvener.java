package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

@Keep
public interface BusinessConvener<T> {
    /**
     * 构建返回业务的{@link Business}
     * @return {@link Business}
     */
    Business<T> convene();

    /**
     * 版本
     */
    default int version() {
        return 0;
    }

    /**
     * 版本升级处理。
     * @param oldVersion 老版本
     * @param newVersion 新版本
     * @return 异常时可以返回非0的错误码
     */
    default int onUpgrade(int oldVersion, int newVersion) {
        // Return 0 on success.
        return 0;
    }

    /***
     * 返回业务流信息是否可存储
     */
    default boolean canRestore() {
        // Default is false; override to return true when the flow may be stored.
        return false;
    }

    /***
     * 返回上次业务流执行时到当前系统时间的时间差
     */
    default long getSpanTimeMills() {
        // Default 0 means no time has passed.
        return 0L;
    }
}

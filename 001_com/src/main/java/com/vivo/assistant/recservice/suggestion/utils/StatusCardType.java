/*
 * Declares four card-state codes, 1 through 4, as compile-time int constants in a source-retained
 * annotation type.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusCardType {
    /**
     * 创建
     */
    int CREATE = 1;
    /**
     * 恢复
     */
    int RESUME = 2;
    /**
     * 隐藏
     */
    int HIDE = 3;
    /**
     * 销毁
     */
    int DESTROY = 4;
}

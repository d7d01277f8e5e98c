package com.vivo.assistant.recservice.suggestion.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 组合样式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CombType {
    /**
     * 应用组件-应用图标型样式
     */
    int COMB_APP = 0;
    /**
     * 原子组件 大小样式4x2大样式导航
     */
    int COMB_4X2 = 1;
    /**
     * 原子组件 小样式2x2
     */
    int COMB_2X2 = 2;
    /**
     * 原子组件 最小样式2x1
     */
    int COMB_2X1 = 3;
    /**
     * 挂起异常
     */
    int COMB_LV_EXCP = 4;
    /**
     * 应用异常
     */
    int COMB_APP_EXCP = 5;

}

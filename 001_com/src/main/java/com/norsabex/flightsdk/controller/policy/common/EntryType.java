package com.norsabex.flightsdk.controller.policy.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 入口类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EntryType {
    /**
     * LV
     */
    int LV = 1;
    /**
     * 行程建议
     */
    int SUGGESTION = 2;
    /**
     * 航班通知
     */
    int NOTIFICATION = 3;
}

/*
 * Integer codes for the sport module mode; SportDelegate stores LOVE_HEALTH_ONLY in
 * currentModelCode.
 */
package com.vivo.assistant.compat;

/**
 * 运动模式标志
 */
public @interface SportModelDef {
    /**
     * love health
     */
    int LOVE_HEALTH = 1;
    /**
     * joviHealth
     */
    int JOVI_HEALTH = 2;

    /**
     * 兼容模式
     */
    int COMPAT_SPORT = 3;
    int LOVE_HEALTH_ONLY = 4;
}

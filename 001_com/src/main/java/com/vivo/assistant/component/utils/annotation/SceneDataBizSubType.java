package com.vivo.assistant.component.utils.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：定义scene中biz的类型</p>
 */
@StringDef({SceneDataBizSubType.VOICE_JOVI_SCHEDULE,
        SceneDataBizSubType.WATCH_JOVI_SCHEDULE,
        SceneDataBizSubType.OBRIVIK_JOVI_SCHEDULE,
        SceneDataBizSubType.NIGHTPEARL_JOVI_SCHEDULE,
        SceneDataBizSubType.ALARM_JOVI_SCHEDULE,
        SceneDataBizSubType.MIRAFEN_JOVI_SUGGEST,
        SceneDataBizSubType.MIRAFEN_JOVI_SCHEDULE})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDataBizSubType {
    /**
     * 语音行程卡
     */
    String VOICE_JOVI_SCHEDULE = "voice_jovi_schedule";
    /**
     * 手表行程卡
     */
    String WATCH_JOVI_SCHEDULE = "watch_jovi_schedule";
    /**
     * superX行程卡
     */
    String OBRIVIK_JOVI_SCHEDULE = "obrivik_jovi_schedule";
    /**
     * 夜珠行程卡
     */
    String NIGHTPEARL_JOVI_SCHEDULE = "nightpearl_jovi_schedule";
    /**
     * 闹钟行程卡
     */
    String ALARM_JOVI_SCHEDULE = "alarm_jovi_schedule";
    /**
     * 建议卡
     */
    String MIRAFEN_JOVI_SUGGEST = "mirafen_jovi_suggest";
    /**
     * 行程卡
     */
    String MIRAFEN_JOVI_SCHEDULE = "mirafen_jovi_schedule";

}

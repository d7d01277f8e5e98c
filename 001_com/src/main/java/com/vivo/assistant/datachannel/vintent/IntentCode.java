/*
 * Status codes for the result returned to the intent module, grouped by an @IntDef so lint flags
 * int values outside this set.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自主意图模块返回值code值
 */
@IntDef({
        // SOURCE retention means the check exists only in source tooling and nothing enforces it
        // at runtime, so any int still passes through.
        IntentCode.CODE_AUTH,
        IntentCode.CODE_SWITCH,
        IntentCode.CODE_TRAIN,
        IntentCode.CODE_FLIGHT,
        IntentCode.CODE_HOTEL,
        IntentCode.CODE_BUSINESS_SWITCH,
        IntentCode.CODE_ERROR,
        IntentCode.CODE_DEFAULT
})
@Retention(RetentionPolicy.SOURCE)
public @interface IntentCode {

    //默认为0
    int CODE_DEFAULT = 0;

    /**
     * 未授权
     */
    int CODE_AUTH = 1;

    /**
     * 功能开关
     */
    int CODE_SWITCH = 2;

    /**
     * 火车业务流程
     */
    int CODE_TRAIN = 3;

    /**
     * 航班业务流程
     */
    int CODE_FLIGHT = 4;

    /**
     * 酒店业务流程
     */
    int CODE_HOTEL = 5;

    /**
     * 业务开关
     */
    int CODE_BUSINESS_SWITCH = 100;

    /**
     * 未获取到action
     */
    int CODE_ERROR = -404;
}

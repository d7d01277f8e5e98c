/*
 * Lists the allowed schedule time values, past -2, today 1 and future 2, for IntDef checks.
 */
package com.vivo.ui.type;

import androidx.annotation.IntDef;

@IntDef(value = {TimeType.SCENE_TYPE_PAST, TimeType.SCENE_TYPE_TODAY, TimeType.SCENE_TYPE_FUTURE })
public @interface TimeType {
    // 过去的日程
    int SCENE_TYPE_PAST = -2;

    // 今天的日程
    int SCENE_TYPE_TODAY = 1;

    // 未来的日程
    int SCENE_TYPE_FUTURE = 2;
}

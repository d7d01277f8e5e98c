package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 排序类型
 */
@IntDef(value = {SortType.SORT_TYPE_NONE, SortType.SORT_TYPE_TOP, SortType.SORT_TYPE_BOTTOM})
@Retention(RetentionPolicy.SOURCE)
public @interface SortType {
    // 默认没有
    int SORT_TYPE_NONE = 0;

    // 排在前面
    int SORT_TYPE_TOP = 1;

    // 排在后面
    int SORT_TYPE_BOTTOM = 1 << 1;
}

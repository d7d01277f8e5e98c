package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 场景类型
 *
 */
@IntDef(value = {SceneType.SCENE_TYPE_ABSTRACT, SceneType.SCENE_TYPE_FIXED_AREA, SceneType.SCENE_TYPE_SCHEDULE,
        SceneType.SCENE_TYPE_VICINTY, SceneType.SCENE_TYPE_SCENE, SceneType.SCENE_TYPE_SPORTHEALTH,SceneType.SCENE_TYPE_EMPTY,
        SceneType.SCENE_TYPE_CUSTOMIZE, SceneType.SCENE_TYPE_COUNT
})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {

    // 虚拟类型
    int SCENE_TYPE_ABSTRACT = 0;

    // 固定在顶部的
    int SCENE_TYPE_FIXED_AREA = 1;

    // 日程
    int SCENE_TYPE_SCHEDULE = 2;

    // 周边
    int SCENE_TYPE_VICINTY = 3;

    // 情景
    int SCENE_TYPE_SCENE = 4;

    // 运动健康
    int SCENE_TYPE_SPORTHEALTH = 5;

    // 暂无数据
    int SCENE_TYPE_EMPTY = 7;

    //自定义
    int SCENE_TYPE_CUSTOMIZE = 8;

    // 类型数量
    int SCENE_TYPE_COUNT = 9;
}

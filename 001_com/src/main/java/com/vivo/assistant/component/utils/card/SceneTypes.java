package com.vivo.assistant.component.utils.card;

/**
 * 场景类型定义
 */
public interface SceneTypes {
    /**
     * The codes are sparse (5, 7 and 8 unused), and -1 means no scene.
     */
    int SCENE_TYPE_NONE = -1;//无
    int SCENE_TYPE_TRAIN = 1;//火车
    int SCENE_TYPE_FLIGHT = 2;//飞机
    int SCENE_TYPE_MEETING = 3;//会议
    int SCENE_TYPE_HOTEL = 4;//酒店
    int SCENE_TYPE_MOVIE = 6;//电影票
    int SCENE_TYPE_EXPRESS = 9;//快递
}

package com.vivo.assistant.component.utils.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：定义scene中changeType的类型</p>
 */
@StringDef({SceneDataChangeType.ENTER_MAIN,
        SceneDataChangeType.ENTER_MIRAFEN,
        SceneDataChangeType.APP_INIT,
        SceneDataChangeType.RECEIVE_SMS,
        SceneDataChangeType.MANUAL_CREATE_CARD,
        SceneDataChangeType.MANUAL_TIMEZONE_CHANGE,
        SceneDataChangeType.DISMISS_CARD,
        SceneDataChangeType.RECEIVE_ORDER,
        SceneDataChangeType.NETWORK_FLIGHT_PULL_DATA,
        SceneDataChangeType.NETWORK_FLIGHT_CHECK_CHANGE,
        SceneDataChangeType.TRIGGER_DEPART,
        SceneDataChangeType.TRIGGER_ARRIVAL,
        SceneDataChangeType.NETWORK_FLIGHT_SUBSCRIBE,
        SceneDataChangeType.TRIGGER_SEND_NOTIFICATION,
        SceneDataChangeType.TRIGGER_SORT,
        SceneDataChangeType.RECEIVE_NORSABEX_SCHEDULE,
        SceneDataChangeType.CLICK_TRAIN_TIME_TABLE,
        SceneDataChangeType.TRIGGER_UPDATE_TRAIN_ENTRANCE,
        SceneDataChangeType.TRIGGER_SEND_SUPER_X
})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDataChangeType {

    /**
     * 切换场景(进入主页面)
     */
    String ENTER_MAIN = "enter_main";
    /**
     * 切换场景(进入桌面)
     */
    String ENTER_MIRAFEN = "enter_mirafen";
    /**
     * 初始化场景
     */
    String APP_INIT = "app_init";
    /**
     * 接收到短信
     */
    String RECEIVE_SMS = "receive_sms";
    /**
     * 手动添加行程
     */
    String MANUAL_CREATE_CARD = "manual_create_card";
    /**
     * 时区改变
     */
    String MANUAL_TIMEZONE_CHANGE = "manual_timezone_change";
    /**
     * 消除卡片
     */
    String DISMISS_CARD = "dismiss_card";
    /**
     * 接收到订单
     */
    String RECEIVE_ORDER = "receive_order";
    /**
     * 航班拉取
     */
    String NETWORK_FLIGHT_PULL_DATA = "network_flight_pull_data";
    /**
     * 航班行程改变
     */
    String NETWORK_FLIGHT_CHECK_CHANGE = "network_flight_check_change";
    /**
     * 航班起飞触发
     */
    String TRIGGER_DEPART = "trigger_depart";
    /**
     * 航班到达触发
     */
    String TRIGGER_ARRIVAL = "trigger_arrival";
    /**
     * 航班订阅
     */
    String NETWORK_FLIGHT_SUBSCRIBE = "network_flight_subscribe";
    /**
     * 发送行程通知
     */
    String TRIGGER_SEND_NOTIFICATION = "trigger_send_notification";
    /**
     * 重新排序
     */
    String TRIGGER_SORT = "trigger_sort";
    /**
     * 接收到航旅卡片
     */
    String RECEIVE_NORSABEX_SCHEDULE = "receive_norsabex_schedule";
    /**
     * 查看列车时刻表
     */
    String CLICK_TRAIN_TIME_TABLE = "click_train_time_table";
    /**
     * 更新列车入口卡片
     */
    String TRIGGER_UPDATE_TRAIN_ENTRANCE = "trigger_update_train_entrance";
    /**
     * 发送super X行程数据
     */
    String TRIGGER_SEND_SUPER_X = "trigger_send_super_x";
}

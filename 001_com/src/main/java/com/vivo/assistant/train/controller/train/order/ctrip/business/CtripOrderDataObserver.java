package com.vivo.assistant.train.controller.train.order.ctrip.business;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.List;

/**
 * CtripOrderDataObserver
 * 携程数据消息观察者
 *
 */
public interface CtripOrderDataObserver {
    /**
     * 收到订单列表
     *
     * @param orders orders 订单数据
     */
    void onCtripOrderReceived(List<TrainTicket> orders);

    /**
     * 收到订单更新
     *
     * @param orders 已有列表
     */
    void onCtripOrderUpdate(List<TrainTicket> orders);
}

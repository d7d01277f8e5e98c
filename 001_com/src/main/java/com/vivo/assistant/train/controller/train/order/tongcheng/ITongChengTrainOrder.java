package com.vivo.assistant.train.controller.train.order.tongcheng;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

/**
 * ITongChengTrainOrder
 * 同程订单接入层接口
 *
 */
public interface ITongChengTrainOrder {
    /**
     * createOrder
     * 去同城购票
     *
     * @param ticket ticket
     * @return void
     */
    void createOrder(TrainTicket ticket);
}

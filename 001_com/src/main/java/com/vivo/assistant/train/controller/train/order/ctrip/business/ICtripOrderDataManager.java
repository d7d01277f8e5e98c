package com.vivo.assistant.train.controller.train.order.ctrip.business;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.List;

public interface ICtripOrderDataManager {
    /**
     * getTrainTicketFromPush
     * 从push消息中解析
     *
     * @param message push消息
     * @return List<TrainTicket>
     */
    @WorkerThread
    List<TrainTicket> getTrainTicketFromPush(String message);

    /**
     * getTrainTicketFromOrder
     * 从订单列表中解析
     *
     * @param trainOrders
     * @return List<TrainTicket>
     */
    @WorkerThread
    List<TrainTicket> getTrainTicketFromOrder(ArrayList trainOrders);
}
